/*
 * Runs for the paywall after a restore attempt: on success it marks the user pro in preferences,
 * shows a toast, broadcasts the update and closes the activity; on failure it does nothing.
 */
package app.premium;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRestoreRunnable implements Runnable {

    public final PremiumActivity activity;
    public final boolean isSuccess;

    public PurchaseRestoreRunnable(boolean isSuccess, PremiumActivity activity) {
        this.isSuccess = isSuccess;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PremiumActivity activity = (PremiumActivity) this.activity;
        boolean isSuccess = this.isSuccess;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isSuccess) {
            // Mode 0 is Context.MODE_PRIVATE; apply() updates the in-memory preferences at once
            // and writes to disk later, so code reading the flag after the broadcast below already
            // sees true.
            SharedPreferences m = activity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(m, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
            m.edit().putBoolean("pref_is_pro", true).apply();
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, activity.getString(R.string.msg_purchase_restored) + " " + activity.getString(R.string.msg_purchase_successfull), 0).show();
            activity.sendBroadcast(new Intent("key_update_pro"));
            activity.finish();
        }
    }
}

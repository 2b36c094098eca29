/*
 * Carries the same success steps as PurchaseRestoreRunnable, but keeps its target as an Object and
 * picks its behavior by the kind field.
 */
package app.premium;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The paywall's answer to restored subscriptions (kind 0, target a PremiumActivity): with
 * isSuccess the user is pro, is told so, and the paywall closes.
 */
public final class PurchaseResultRunnable implements Runnable {

    // 0: target is a PremiumActivity
    public final int kind;
    public final Object target;
    public final boolean isSuccess;

    public PurchaseResultRunnable(boolean isSuccess, PremiumActivity activity) {
        this.kind = 0;
        this.isSuccess = isSuccess;
        this.target = activity;
    }

    @Override
    public final void run() {
        // Only kind 0 is handled; the constructor always sets 0, and any other kind would make
        // run() do nothing.
        switch (kind) {
            case 0:
                PremiumActivity this$0 = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this.isSuccess) {
                    int i2 = 0;
                    // Writes pref_is_pro before the broadcast and finish, so whatever reacts to
                    // key_update_pro finds the pro flag already set in memory.
                    SharedPreferences edit = this$0.getSharedPreferences("video_maker_preference", 0);
                    Intrinsics.checkNotNullExpressionValue(edit, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    edit.edit().putBoolean("pref_is_pro", true).apply();
                    // i2 is the toast duration, 0 meaning Toast.LENGTH_SHORT.
                    Toast.makeText(this$0, this$0.getString(R.string.msg_purchase_restored) + " " + this$0.getString(R.string.msg_purchase_successfull), i2).show();
                    this$0.sendBroadcast(new Intent("key_update_pro"));
                    this$0.finish();
                }
                return;
        }
    }
}

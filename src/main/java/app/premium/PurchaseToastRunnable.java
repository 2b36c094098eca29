/*
 * Reports a purchase outcome on the paywall, choosing between two toasts by isSuccess.
 */
package app.premium;

import android.content.Intent;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseToastRunnable implements Runnable {

    public final PremiumActivity activity;
    public final boolean isSuccess;

    public PurchaseToastRunnable(boolean isSuccess, PremiumActivity activity) {
        this.isSuccess = isSuccess;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PremiumActivity this$0 = this.activity;
        PremiumActivity this$02 = this.activity;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        // When isSuccess is true only the restored message appears and the activity stays open.
        if (isSuccess) {
            Toast.makeText(this$0, this$0.getString(R.string.msg_purchase_restored), 0).show();
            return;
        }
        // Otherwise the success toast, the key_update_pro broadcast, an OK result and finish
        // follow in that order.
        Toast.makeText(this$02, this$02.getString(R.string.msg_purchase_successfull), 0).show();
        this$02.sendBroadcast(new Intent("key_update_pro"));
        // -1 is Activity.RESULT_OK, handed to the caller before finish().
        this$02.setResult(-1);
        this$02.finish();
    }
}

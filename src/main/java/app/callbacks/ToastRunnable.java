/*
 * Runs one of three actions, chosen by the constructor's type. Type 0 exits a ProdActivity through
 * exitWithAd. Type 1 may show a PremiumActivity toast that no purchase was found. Any other type
 * passes the target to TrimPlayerFragment's static updateProgress.
 */
package app.callbacks;

import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import app.videotrim.TrimPlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRunnable implements Runnable {

    public final int type;
    public final Object target;

    public ToastRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each branch casts the target to its own class, so a mismatched target throws
        // ClassCastException when the runnable runs.
        switch (this.type) {
            case 0:
                ProdActivity prodActivity = (ProdActivity) this.target;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                int i = ProdActivity.DEFAULT_REQUEST_CODE;
                prodActivity.exitWithAd();
                return;
            case 1:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // The toast appears only when failureCount is exactly 2; any other count,
                // including a higher one, shows nothing.
                if (premiumActivity.failureCount == 2) {
                    Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_not_found), 0).show();
                    return;
                }
                return;
            default:
                TrimPlayerFragment.updateProgress((TrimPlayerFragment) this.target);
                return;
        }
    }
}

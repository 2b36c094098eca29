package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several actions chosen by type, and target must be of the matching class or the cast
 * throws ClassCastException: 0 needs ProdActivity, 1 needs ImageVideoMakerActivity, and any other
 * value needs the dots indicator (BaseDotsIndicator).
 */
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable2(Object model, int type) {
        this.type = type;
        this.target = model;
    }

    @Override
    public final void run() {
        int i = this.type;
        switch (i) {
            case 0: {
                ProdActivity prodActivity = (ProdActivity) target;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                prodActivity.sendBroadcast(new Intent("key_update_pro"));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(prodActivity, prodActivity.getString(R.string.msg_purchase_successfull), 0).show();
                prodActivity.onPurchaseSuccess();
                return;
            }
            case 1: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshUi();
                return;
            }
            default:
                // The dots indicator redraws its dots for the pager's page count (the library's
                // refreshDots: dots added or removed, sized, the selection animator rebound).
                BaseDotsIndicator dotsIndicatorView = (BaseDotsIndicator) target;
                Intrinsics.checkNotNullParameter(dotsIndicatorView, "this$0");
                dotsIndicatorView.refreshDots();
                return;
        }
    }
}

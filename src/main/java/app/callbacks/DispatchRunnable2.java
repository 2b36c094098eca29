package app.callbacks;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.Iterator;

import app.indicator.DotAnimator;
import app.indicator.DotsIndicatorView;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several actions chosen by type, and target must be of the matching class or the cast
 * throws ClassCastException: 0 needs ProdActivity, 1 needs ImageVideoMakerActivity, and any other
 * value needs DotsIndicatorView.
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
                activity.refreshViews();
                return;
            }
            default:
                // Brings the number of dot views in line with the adapter's page count
                DotsIndicatorView dotsIndicatorView = (DotsIndicatorView) target;
                Intrinsics.checkNotNullParameter(dotsIndicatorView, "this$0");
                if (dotsIndicatorView.dots.size() < dotsIndicatorView.adapter.getCount()) {
                    // Shortfall, e.g. 5 pages and 3 dots gives 2 calls; addDot receives the loop
                    // index 0, 1, not the page number.
                    int count = dotsIndicatorView.adapter.getCount() - dotsIndicatorView.dots.size();
                    int i4 = 0;
                    while (i4 < count) {
                        int i5 = i4 + 1;
                        dotsIndicatorView.addDot(i4);
                        i4 = i5;
                    }
                } else if (dotsIndicatorView.dots.size() > dotsIndicatorView.adapter.getCount()) {
                    // The surplus is fixed before the loop, so the count holds while removeDot
                    // runs; 3 pages and 5 dots gives 2 removals.
                    int size = dotsIndicatorView.dots.size() - dotsIndicatorView.adapter.getCount();
                    int i6 = 0;
                    while (i6 < size) {
                        i6++;
                        dotsIndicatorView.removeDot();
                    }
                }
                dotsIndicatorView.refresh();
                // Runs after the count change, so added dots also get the size; the float dotSize
                // is truncated, e.g. 8.7 becomes 8.
                Iterator<ImageView> it = dotsIndicatorView.dots.iterator();
                while (it.hasNext()) {
                    ViewUtils.applyDotSize(it.next(), (int) dotsIndicatorView.dotSize);
                }
                // The animator is rebuilt only when the adapter reports dirty, starting at its
                // current position with offset 0.
                if (dotsIndicatorView.adapter.isDirty()) {
                    dotsIndicatorView.adapter.reset();
                    DotAnimator dotAnimator = dotsIndicatorView.createAnimator();
                    dotsIndicatorView.adapter.bindAnimator(dotAnimator);
                    dotAnimator.animate(dotsIndicatorView.adapter.getPosition(), 0f);
                    return;
                }
                return;
        }
    }
}

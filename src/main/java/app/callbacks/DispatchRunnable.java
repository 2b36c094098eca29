/*
 * Runs one of two fixed actions on its target, chosen by the type given to the constructor. Type 0
 * treats the target as a ProdActivity and calls exitWithAd. Any other type treats it as a
 * BaseDotsIndicator and calls refreshDots.
 */
package app.callbacks;

import com.beldarex.videomaker.provider.ProdActivity;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run. The target must be of the class that branch casts to, or run throws
     * ClassCastException.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProdActivity prodActivity = (ProdActivity) this.target;
                Intrinsics.checkNotNullParameter(prodActivity, "this$0");
                int i = ProdActivity.DEFAULT_REQUEST_CODE;
                prodActivity.exitWithAd();
                return;
            default:
                BaseDotsIndicator dotsIndicatorView = (BaseDotsIndicator) this.target;
                Intrinsics.checkNotNullParameter(dotsIndicatorView, "this$0");
                dotsIndicatorView.refreshDots();
                return;
        }
    }
}

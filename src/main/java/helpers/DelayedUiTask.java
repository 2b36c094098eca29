package helpers;

import com.beldarex.videomaker.ui.premium.PremiumActivity;

/**
 * A UI step run on the main looper once the screen has been laid out. Kind 1: the paywall's
 * feature carousel moves on by a few pixels, and again every 10 ms while the screen is up, until
 * its end is reached.
 */
public final class DelayedUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        PremiumActivity activity = (PremiumActivity) target;
        if (!activity.isActivityActive() || activity.getHandler() == null) {
            return;
        }
        if (activity.getBinding().rvPremium.canScrollHorizontally(1)) {
            activity.getBinding().rvPremium.scrollBy(2, 0);
            activity.getHandler().postDelayed(this, 10);
        }
    }
}

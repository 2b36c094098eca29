/*
 * Click listener whose onClick has no effect. A single shared instance is exposed for reuse.
 */
package app.home;

import android.view.View;

import com.beldarex.videomaker.ui.HomeActivity;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one instance can serve any number of views.
     */
    public static final NoOpClickListener ZERO_VALUE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int ignored = HomeActivity.ZERO_VALUE;
    }
}

/*
 * Handles a click by having the home activity remove its last child view and then, if one was
 * given, running an extra zero-argument callback.
 */
package app.home;

import android.view.View;

import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Function0 callback;

    public HomeActivityClickListener(HomeActivity homeActivity, Function0 function) {
        this.activity = homeActivity;
        this.callback = function;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Function0 callback = this.callback;
        int ignored = HomeActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // The view is removed before the callback runs, so the callback sees the layout without
        // it.
        homeActivity.removeLastChildView();
        // A null callback is allowed; then the click only removes the view.
        if (callback != null) {
            callback.invoke();
        }
    }
}

package app.listener;

import android.app.Activity;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.media.VisibilityCallback;

/**
 * Closes the activity once its closing reveal has hidden the view, without a second transition.
 */
public final class ActivityFinisher implements VisibilityCallback {
    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        activity.finish();
        activity.overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
    }
}

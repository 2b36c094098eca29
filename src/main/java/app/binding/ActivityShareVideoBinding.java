/*
 * Holds typed references to the share-video screen's views so that callers do not look them up
 * again. inflate builds the view tree and passes it to bind. bind resolves five child views by id.
 * It either returns a binding over them or throws, naming the first id it could not find. The
 * constructor only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

/** View binding of activity_share_video.xml. */
public final class ActivityShareVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PlayerView playerView;

  public final ImageView playButton;

  public final Toolbar toolbar;

  public final VideoControllerView controllerView;

  public final ConstraintLayout viewParent;

  public ActivityShareVideoBinding(ConstraintLayout rootView, PlayerView playerView, ImageView playButton, Toolbar toolbar, VideoControllerView controllerView, ConstraintLayout viewParent) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.playButton = playButton;
    this.toolbar = toolbar;
    this.controllerView = controllerView;
    this.viewParent = viewParent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the root still gets layout params from
   * parent, and it is added by hand only when asked. Passing true with a null parent fails at
   * addView with a NullPointerException.
   */
  public static ActivityShareVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShareVideoBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, so missing() can name the exact view that
    // was absent. Lookups run in field order, and the first null stops the rest.
    int id = 0;
    PlayerView playerView = rootView.findViewById(id = R.id.exoPlayerView);
    if (playerView == null) return missing(rootView, id);
    ImageView playButton = rootView.findViewById(id = R.id.imageControlPlay);
    if (playButton == null) return missing(rootView, id);
    Toolbar toolbar = rootView.findViewById(id = R.id.toolbar);
    if (toolbar == null) return missing(rootView, id);
    VideoControllerView controllerView = rootView.findViewById(id = R.id.videoControllerView);
    if (controllerView == null) return missing(rootView, id);
    ConstraintLayout viewParent = rootView.findViewById(id = R.id.viewParent);
    if (viewParent == null) return missing(rootView, id);
    // The root is cast to ConstraintLayout, so a layout whose root has any other type fails here
    // with a ClassCastException.
    return new ActivityShareVideoBinding((ConstraintLayout) rootView, playerView, playButton, toolbar, controllerView, viewParent);
  }

  /**
   * It is typed to return the binding only so that callers can write return missing(...). It never
   * returns, because it always throws.
   */
  private static ActivityShareVideoBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

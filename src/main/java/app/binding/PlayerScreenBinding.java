/*
 * Binds a video player screen under a ConstraintLayout root: a nested toolbar binding, a
 * PlayerView, a controller, a play icon, an item list, an ad container and other views. inflate
 * creates the activity_join_video layout and hands it to bind. bind looks up all nine views first
 * and only then checks them in order. If one is missing, its ID goes into the exception message.
 * Otherwise ToolbarBinding.bind wraps the toolbar view and everything is stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerScreenBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView append;

  public final PlayerView playerView;

  public final AppCompatImageView icPlay;

  public final VideoControllerView controllerView;

  public final RecyclerView itemList;

  public final FrameLayout adContainer;

  public final View surfaceView;

  public final ToolbarBinding videoPlayerToolbar;

  public PlayerScreenBinding(ConstraintLayout rootView, ToolbarBinding videoPlayerToolbar,
      AppCompatImageView icPlay, FrameLayout adContainer, ConstraintLayout container,
      TextView append, VideoControllerView controllerView, RecyclerView itemList, PlayerView playerView,
      View surfaceView) {
    this.rootView = rootView;
    this.append = append;
    this.playerView = playerView;
    this.icPlay = icPlay;
    this.controllerView = controllerView;
    this.itemList = itemList;
    this.adContainer = adContainer;
    this.surfaceView = surfaceView;
    this.videoPlayerToolbar = videoPlayerToolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlayerScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and its
    // layout_ attributes are not resolved against any parent.
    return bind(inflater.inflate(R.layout.activity_join_video, null, false));
  }

  public static PlayerScreenBinding bind(View rootView) {
    int id = R.id.videoPlayerToolbar;
    // rootView.findViewById can also match the root itself, unlike the child-only
    // ViewBindings.findChildViewById search in the other bind methods here.
    View videoPlayerToolbar = rootView.findViewById(id);
    AppCompatImageView icPlay = rootView.findViewById(R.id.icPlay);
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    ConstraintLayout container = rootView.findViewById(R.id.container);
    TextView append = rootView.findViewById(R.id.append);
    VideoControllerView controllerView = rootView.findViewById(R.id.controllerView);
    RecyclerView itemList = rootView.findViewById(R.id.itemList);
    PlayerView playerView = rootView.findViewById(R.id.playerView);
    View surfaceView = rootView.findViewById(R.id.surfaceView);
    // id names the first view that is missing, for the message below.
    if (videoPlayerToolbar == null || (id = R.id.icPlay) != 0 && icPlay == null
        || (id = R.id.adContainer) != 0 && adContainer == null
        || (id = R.id.container) != 0 && container == null
        || (id = R.id.append) != 0 && append == null
        || (id = R.id.controllerView) != 0 && controllerView == null
        || (id = R.id.itemList) != 0 && itemList == null
        || (id = R.id.playerView) != 0 && playerView == null
        || (id = R.id.surfaceView) != 0 && surfaceView == null) {
      // Each (id = R.id.x) != 0 clause sets id and is always true because resource IDs are
      // nonzero, so the && then tests that view. The || chain stops at the first missing view.
      // Example: toolbar and icPlay are found but adContainer is null, so id is R.id.adContainer.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // ToolbarBinding.bind casts the toolbar view to ConstraintLayout and needs a toolbar child
    // inside it, so it can still throw after the checks above pass.
    return new PlayerScreenBinding((ConstraintLayout) rootView, ToolbarBinding.bind(videoPlayerToolbar),
        icPlay, adContainer, container, append, controllerView, itemList, playerView, surfaceView);
  }

}

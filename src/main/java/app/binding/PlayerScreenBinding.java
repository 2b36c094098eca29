package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * videoPlayerToolbar is itself a ToolbarBinding, so the toolbar's root and Toolbar are reached
 * through that nested binding.
 */
public final class PlayerScreenBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView append;

  public final PlayerView bar;

  public final AppCompatImageView five;

  public final VideoControllerView frame;

  public final RecyclerView one;

  public final FrameLayout previousVideosList;

  public final View surfaceView;

  public final ToolbarBinding videoPlayerToolbar;

  /**
   * Argument order differs from field order. The root and the container are both ConstraintLayout,
   * so passing them swapped still compiles.
   */
  public PlayerScreenBinding(ConstraintLayout rootView, ToolbarBinding videoPlayerToolbar,
      AppCompatImageView five, FrameLayout previousVideosList, ConstraintLayout container,
      TextView append, VideoControllerView frame, RecyclerView one, PlayerView bar,
      View surfaceView) {
    this.rootView = rootView;
    this.append = append;
    this.bar = bar;
    this.five = five;
    this.frame = frame;
    this.one = one;
    this.previousVideosList = previousVideosList;
    this.surfaceView = surfaceView;
    this.videoPlayerToolbar = videoPlayerToolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}

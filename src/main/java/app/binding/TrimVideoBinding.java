/*
 * Binds the trim and split video screen. inflate creates the layout unattached, optionally adds it
 * to the parent, and hands it to bind. bind resolves each required child by ID, stops at the first
 * absent one, and builds the result with final fields. The toolbar becomes a nested ToolbarBinding
 * made from the viewToolbar child, and the root also serves as the main field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

/** View binding of fragment_trim_video.xml. */
public final class TrimVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bgView;

  public final ConstraintLayout btnSplit;

  public final ConstraintLayout btnTrim;

  public final CropVideoTimeView cropTimeView;

  public final AppCompatImageView icPlay;

  public final ConstraintLayout main;

  public final PlayerView playerViewInTrim;

  public final TextView textGuide;

  public final TextView tvSplit;

  public final TextView tvTrim;

  public final VideoControllerView videoControllerView;

  public final LinearLayout viewBottom;

  public final View viewSelectSplit;

  public final View viewSelectTrim;

  public final ToolbarBinding toolbarBinding;

  /**
   * The constructor checks nothing; bind tests each looked-up view for null before calling it.
   */
  public TrimVideoBinding(ConstraintLayout rootView, View bgView, ConstraintLayout btnSplit, ConstraintLayout btnTrim, CropVideoTimeView cropTimeView, AppCompatImageView icPlay, ConstraintLayout main, PlayerView playerViewInTrim, TextView textGuide, TextView tvSplit, TextView tvTrim, VideoControllerView videoControllerView, LinearLayout viewBottom, View viewSelectSplit, View viewSelectTrim, ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnSplit = btnSplit;
    this.btnTrim = btnTrim;
    this.cropTimeView = cropTimeView;
    this.icPlay = icPlay;
    this.main = main;
    this.playerViewInTrim = playerViewInTrim;
    this.textGuide = textGuide;
    this.tvSplit = tvSplit;
    this.tvTrim = tvTrim;
    this.videoControllerView = videoControllerView;
    this.viewBottom = viewBottom;
    this.viewSelectSplit = viewSelectSplit;
    this.viewSelectTrim = viewSelectTrim;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TrimVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Adding the view separately keeps the returned view as this layout's own root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_trim_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrimVideoBinding bind(View rootView) {
    // id is reassigned before every lookup, so missing reports the last resource searched, for
    // example R.id.tv_trim when the trim label is absent.
    int id = 0;
    View bgView = rootView.findViewById(id = R.id.bgView);
    if (bgView == null) return missing(rootView, id);
    ConstraintLayout btnSplit = rootView.findViewById(id = R.id.btnSplit);
    if (btnSplit == null) return missing(rootView, id);
    ConstraintLayout btnTrim = rootView.findViewById(id = R.id.btnTrim);
    if (btnTrim == null) return missing(rootView, id);
    CropVideoTimeView cropTimeView = rootView.findViewById(id = R.id.cropTimeView);
    if (cropTimeView == null) return missing(rootView, id);
    AppCompatImageView icPlay = rootView.findViewById(id = R.id.icPlay);
    if (icPlay == null) return missing(rootView, id);
    PlayerView playerViewInTrim = rootView.findViewById(id = R.id.playerViewInTrim);
    if (playerViewInTrim == null) return missing(rootView, id);
    TextView textGuide = rootView.findViewById(id = R.id.textGuide);
    if (textGuide == null) return missing(rootView, id);
    // These two lookups use the underscored IDs tv_split and tv_trim, while their fields are camel
    // case.
    TextView tvSplit = rootView.findViewById(id = R.id.tv_split);
    if (tvSplit == null) return missing(rootView, id);
    TextView tvTrim = rootView.findViewById(id = R.id.tv_trim);
    if (tvTrim == null) return missing(rootView, id);
    VideoControllerView videoControllerView = rootView.findViewById(id = R.id.videoControllerView);
    if (videoControllerView == null) return missing(rootView, id);
    LinearLayout viewBottom = rootView.findViewById(id = R.id.viewBottom);
    if (viewBottom == null) return missing(rootView, id);
    View viewSelectSplit = rootView.findViewById(id = R.id.viewSelectSplit);
    if (viewSelectSplit == null) return missing(rootView, id);
    View viewSelectTrim = rootView.findViewById(id = R.id.viewSelectTrim);
    if (viewSelectTrim == null) return missing(rootView, id);
    // Only the toolbar root's presence is checked here; its contents are left to
    // ToolbarBinding.bind, called while building the result.
    View toolbarBindingRoot = rootView.findViewById(id = R.id.viewToolbar);
    if (toolbarBindingRoot == null) return missing(rootView, id);
    // rootView is passed twice, as rootView and as main, so both fields refer to the same
    // ConstraintLayout, with no separate lookup for a main ID. The cast throws ClassCastException
    // if the root is another layout type.
    return new TrimVideoBinding((ConstraintLayout) rootView, bgView, btnSplit, btnTrim, cropTimeView, icPlay, (ConstraintLayout) rootView, playerViewInTrim, textGuide, tvSplit, tvTrim, videoControllerView, viewBottom, viewSelectSplit, viewSelectTrim, ToolbarBinding.bind(toolbarBindingRoot));
  }

  private static TrimVideoBinding missing(View rootView, int id) {
    // Never returns normally: it throws a NullPointerException naming the missing ID through
    // getResourceName, and its return type exists only so bind can return the call.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds one video thumbnail item of the joiner list. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes it to bind. bind finds the duration label,
 * thumbnail and stroke background by ID and throws on the first missing one. The constructor
 * stores these views with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;

/** View binding of item_video_in_joiner.xml. */
public final class VideoItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView durationLabel;

  public final AppCompatImageView mediaThumb;

  public final View strokeBg;

  public VideoItemBinding(ConstraintLayout rootView, AppCompatTextView durationLabel, AppCompatImageView mediaThumb, View strokeBg) {
    this.rootView = rootView;
    this.durationLabel = durationLabel;
    this.mediaThumb = mediaThumb;
    this.strokeBg = strokeBg;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_in_joiner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoItemBinding bind(View rootView) {
    // id keeps the most recent lookup's ID so the exception can name it, for instance
    // R.id.strokeBg if only the stroke background is missing.
    int id = 0;
    AppCompatTextView durationLabel = rootView.findViewById(id = R.id.durationLabel);
    if (durationLabel == null) return missing(rootView, id);
    AppCompatImageView mediaThumb = rootView.findViewById(id = R.id.mediaThumb);
    if (mediaThumb == null) return missing(rootView, id);
    View strokeBg = rootView.findViewById(id = R.id.strokeBg);
    if (strokeBg == null) return missing(rootView, id);
    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new VideoItemBinding((ConstraintLayout) rootView, durationLabel, mediaThumb, strokeBg);
  }

  private static VideoItemBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

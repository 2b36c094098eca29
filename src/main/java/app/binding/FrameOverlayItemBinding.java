/*
 * Holds the views of one frame overlay list item so callers don't repeat lookups. inflate builds
 * item_frame_overlay_data unattached, adds it to the parent on request, and hands the root to
 * bind. bind looks up each child by id in a fixed order. It either returns a binding whose fields
 * are all non-null or throws an exception that names the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;

/** View binding of item_frame_overlay_data.xml. */
public final class FrameOverlayItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView imageNone;

  public final ImageView imageThumb;

  public final View strokeBg;

  public final AppCompatTextView textFrameName;

  public final RelativeLayout viewProFrame;

  public FrameOverlayItemBinding(ConstraintLayout rootView, TextView imageNone, ImageView imageThumb, View strokeBg, AppCompatTextView textFrameName, RelativeLayout viewProFrame) {
    this.rootView = rootView;
    this.imageNone = imageNone;
    this.imageThumb = imageThumb;
    this.strokeBg = strokeBg;
    this.textFrameName = textFrameName;
    this.viewProFrame = viewProFrame;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FrameOverlayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout params;
    // attachment then goes through addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_frame_overlay_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameOverlayItemBinding bind(View rootView) {
    int id = 0;
    // Each lookup stores its id before the null check, so missing reports the view that failed. If
    // imageThumb and textFrameName are both absent, the message names imageThumb, the earlier
    // lookup. findViewById also tests the root itself.
    TextView imageNone = rootView.findViewById(id = R.id.imageNone);
    if (imageNone == null) return missing(rootView, id);
    ImageView imageThumb = rootView.findViewById(id = R.id.imageThumb);
    if (imageThumb == null) return missing(rootView, id);
    View strokeBg = rootView.findViewById(id = R.id.strokeBg);
    if (strokeBg == null) return missing(rootView, id);
    AppCompatTextView textFrameName = rootView.findViewById(id = R.id.textFrameName);
    if (textFrameName == null) return missing(rootView, id);
    RelativeLayout viewProFrame = rootView.findViewById(id = R.id.viewProFrame);
    if (viewProFrame == null) return missing(rootView, id);
    // The cast runs only after every child is found, so a root that is not a ConstraintLayout
    // surfaces as ClassCastException rather than as a missing view.
    return new FrameOverlayItemBinding((ConstraintLayout) rootView, imageNone, imageThumb, strokeBg, textFrameName, viewProFrame);
  }

  /**
   * Always throws; the binding return type only lets bind write return missing(...) on one line.
   */
  private static FrameOverlayItemBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

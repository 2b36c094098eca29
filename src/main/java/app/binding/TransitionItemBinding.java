/*
 * Turns a transition-list item layout into typed view fields. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and then calls bind. bind looks up seven child
 * views by ID and stops at the first missing one. The constructor stores those views beside the
 * root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;

/** View binding of item_gs_transition_list.xml. */
public final class TransitionItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View blackBgOfTitleView;

  public final ImageView gifImageView;

  public final ImageView imageNone;

  public final AppCompatImageView imagePreview;

  public final View strokeBg;

  public final AppCompatTextView transitionNameLabel;

  public final RelativeLayout viewPro;

  public TransitionItemBinding(ConstraintLayout rootView, View blackBgOfTitleView, ImageView gifImageView, ImageView imageNone, AppCompatImageView imagePreview, View strokeBg, AppCompatTextView transitionNameLabel, RelativeLayout viewPro) {
    this.rootView = rootView;
    this.blackBgOfTitleView = blackBgOfTitleView;
    this.gifImageView = gifImageView;
    this.imageNone = imageNone;
    this.imagePreview = imagePreview;
    this.strokeBg = strokeBg;
    this.transitionNameLabel = transitionNameLabel;
    this.viewPro = viewPro;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TransitionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the item's own root rather than the parent, which
    // bind needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_gs_transition_list, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransitionItemBinding bind(View rootView) {
    // id holds the resource looked up last, so missing can name the absent view; for example, if
    // imagePreview is absent, missing receives R.id.imagePreview.
    int id = 0;
    View blackBgOfTitleView = rootView.findViewById(id = R.id.blackBgOfTitleView);
    if (blackBgOfTitleView == null) return missing(rootView, id);
    ImageView gifImageView = rootView.findViewById(id = R.id.gifImageView);
    if (gifImageView == null) return missing(rootView, id);
    ImageView imageNone = rootView.findViewById(id = R.id.imageNone);
    if (imageNone == null) return missing(rootView, id);
    AppCompatImageView imagePreview = rootView.findViewById(id = R.id.imagePreview);
    if (imagePreview == null) return missing(rootView, id);
    View strokeBg = rootView.findViewById(id = R.id.strokeBg);
    if (strokeBg == null) return missing(rootView, id);
    AppCompatTextView transitionNameLabel = rootView.findViewById(id = R.id.transitionNameLabel);
    if (transitionNameLabel == null) return missing(rootView, id);
    RelativeLayout viewPro = rootView.findViewById(id = R.id.viewPro);
    if (viewPro == null) return missing(rootView, id);
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new TransitionItemBinding((ConstraintLayout) rootView, blackBgOfTitleView, gifImageView, imageNone, imagePreview, strokeBg, transitionNameLabel, viewPro);
  }

  /**
   * Always throws, so no value is ever returned; the return type only lets bind write return
   * missing(...).
   */
  private static TransitionItemBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

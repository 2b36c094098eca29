/*
 * Binds one studio item. inflate builds item_all_my_studio unattached, attaches it on request, and
 * passes the root to bind. bind finds checkbox, durationLabel, grayBg, icOpenMenu and imageThumb,
 * in that order. A binding is returned only when all five resolve; the first one missing ends bind
 * with an exception naming it.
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
import com.beldarex.videomaker.custom_view.CornerImageView;

/** View binding of item_all_my_studio.xml. */
public final class StudioItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView checkbox;

  public final AppCompatTextView durationLabel;

  public final View grayBg;

  public final AppCompatImageView icOpenMenu;

  public final CornerImageView imageThumb;

  public StudioItemBinding(ConstraintLayout rootView, AppCompatImageView checkbox, AppCompatTextView durationLabel, View grayBg, AppCompatImageView icOpenMenu, CornerImageView imageThumb) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.durationLabel = durationLabel;
    this.grayBg = grayBg;
    this.icOpenMenu = icOpenMenu;
    this.imageThumb = imageThumb;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StudioItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attachment then goes through addView, which throws if parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_all_my_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudioItemBinding bind(View rootView) {
    // The initial 0 is never reported: each lookup assigns id before its null check, so missing
    // always receives the id just searched.
    int id = 0;
    AppCompatImageView checkbox = rootView.findViewById(id = R.id.checkbox);
    if (checkbox == null) return missing(rootView, id);
    AppCompatTextView durationLabel = rootView.findViewById(id = R.id.durationLabel);
    if (durationLabel == null) return missing(rootView, id);
    View grayBg = rootView.findViewById(id = R.id.grayBg);
    if (grayBg == null) return missing(rootView, id);
    AppCompatImageView icOpenMenu = rootView.findViewById(id = R.id.icOpenMenu);
    if (icOpenMenu == null) return missing(rootView, id);
    // findViewById's generic result is cast to CornerImageView on assignment, so a view with this
    // id but of another type throws ClassCastException rather than reaching the null check.
    CornerImageView imageThumb = rootView.findViewById(id = R.id.imageThumb);
    if (imageThumb == null) return missing(rootView, id);
    return new StudioItemBinding((ConstraintLayout) rootView, checkbox, durationLabel, grayBg, icOpenMenu, imageThumb);
  }

  /**
   * Never returns normally; the return type only lets bind write return missing(...).
   */
  private static StudioItemBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Holds typed references to the studio list screen: a progress bar, the RecyclerView of items and
 * a text shown for the no-file case. inflate creates the tree and passes it to bind. bind looks up
 * the three children by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;

/** View binding of fragment_studio.xml. */
public final class FragmentStudioBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressbar;

  public final RecyclerView recycleViewStudio;

  public final TextView textNoFile;

  public FragmentStudioBinding(ConstraintLayout rootView, ProgressBar progressbar, RecyclerView recycleViewStudio, TextView textNoFile) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.recycleViewStudio = recycleViewStudio;
    this.textNoFile = textNoFile;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: the root is inflated detached, without layout params from any
   * container.
   */
  public static FragmentStudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and attached by addView only on request. A true
   * flag with a null parent throws there.
   */
  public static FragmentStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStudioBinding bind(View rootView) {
    // id carries the id of the current lookup so that missing() can name the exact view that was
    // absent. The first null ends the lookups.
    int id = 0;
    ProgressBar progressbar = rootView.findViewById(id = R.id.progressbar);
    if (progressbar == null) return missing(rootView, id);
    RecyclerView recycleViewStudio = rootView.findViewById(id = R.id.recycleViewStudio);
    if (recycleViewStudio == null) return missing(rootView, id);
    TextView textNoFile = rootView.findViewById(id = R.id.textNoFile);
    if (textNoFile == null) return missing(rootView, id);
    // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is thrown
    // here.
    return new FragmentStudioBinding((ConstraintLayout) rootView, progressbar, recycleViewStudio, textNoFile);
  }

  /**
   * It always throws and never returns. The return type only lets bind write return missing(...).
   */
  private static FragmentStudioBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Wraps a ConstraintLayout that contains an AppCompat Toolbar. bind finds the toolbar child by ID
 * and builds the holder, or throws a NullPointerException naming the missing ID.
 * PlayerScreenBinding uses it for its nested toolbar.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public ToolbarBinding(ConstraintLayout rootView, Toolbar iv) {
    this.rootView = rootView;
    this.toolbar = iv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    // Looks up the required toolbar; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar iv = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root is cast only after the toolbar is found. A root of another type therefore throws
      // ClassCastException rather than the missing-view error.
      return new ToolbarBinding((ConstraintLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

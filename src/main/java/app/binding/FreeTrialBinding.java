/*
 * Holds typed references to the views of a free-trial layout, built from an already inflated root
 * by bind. bind looks up four child views by ID in a fixed order. At the first one missing it
 * throws NullPointerException naming that view's resource, and it constructs the binding only when
 * all four are found. getRoot returns the root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class FreeTrialBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textFreeTrial;

  @NonNull
  public final ConstraintLayout viewClick;

  public FreeTrialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textFreeTrial,
      @NonNull TextView textUnlock, @NonNull ConstraintLayout viewClick,
      @NonNull ConstraintLayout viewFreeTrial) {
    this.rootView = rootView;
    this.textFreeTrial = textFreeTrial;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTrialBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the ID of the view that
    // was missing.
    int id;
    // A break from this labeled block skips the return and falls through to the error below; the
    // block ends normally only through that return.
    missingId: {
      id = R.id.textFreeTrial;
      TextView textFreeTrial = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFreeTrial == null) {
        break missingId;
      }

      id = R.id.textUnlock;
      TextView textUnlock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textUnlock == null) {
        break missingId;
      }

      id = R.id.viewClick;
      ConstraintLayout viewClick = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.viewFreeTrial;
      ConstraintLayout viewFreeTrial = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewFreeTrial == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when all four children exist.
      return new FreeTrialBinding((ConstraintLayout) rootView, textFreeTrial, textUnlock,
          viewClick, viewFreeTrial);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

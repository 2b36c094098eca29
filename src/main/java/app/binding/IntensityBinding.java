/*
 * Binds an intensity panel under a ConstraintLayout root: a frame-list RecyclerView, a SeekBar, a
 * value TextView and the LinearLayout around them. bind looks up the four children by ID in a
 * fixed order. It either builds the holder or throws a NullPointerException naming the first ID it
 * could not find. getRoot returns the field root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class IntensityBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final SeekBar seekBar;

  public final TextView textIntensity;

  public final LinearLayout intensityLayout;

  /**
   * Arguments are renamed as they are stored: frameList becomes recyclerView, seekbarIntensity
   * becomes seekBar, and viewIntensity becomes intensityLayout.
   */
  public IntensityBinding(ConstraintLayout rootView, RecyclerView frameList,
      SeekBar seekbarIntensity, TextView textIntensity, LinearLayout viewIntensity) {
    this.root = rootView;
    this.recyclerView = frameList;
    this.seekBar = seekbarIntensity;
    this.textIntensity = textIntensity;
    this.intensityLayout = viewIntensity;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static IntensityBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each miss breaks out with id left at that view's ID. Example: the SeekBar is found but
    // textIntensity is not, so id is R.id.textIntensity and viewIntensity is never searched.
    missingId: {
      id = R.id.recycle_view_frames;
      RecyclerView frameList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      id = R.id.seekbarIntensity;
      SeekBar seekbarIntensity = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekbarIntensity == null) {
        break missingId;
      }

      id = R.id.textIntensity;
      TextView textIntensity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textIntensity == null) {
        break missingId;
      }

      id = R.id.viewIntensity;
      LinearLayout viewIntensity = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewIntensity == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails here with
      // ClassCastException.
      return new IntensityBinding((ConstraintLayout) rootView, frameList, seekbarIntensity,
          textIntensity, viewIntensity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a crop screen layout's ConstraintLayout root and its CropVideoTimeView as public fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.videomaker.custom_view.CropVideoTimeView;

public final class CropTimelineAltBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final CropVideoTimeView cropTimeView;

  /**
   * getRoot returns the first argument exactly as passed, so a null root here makes getRoot return
   * null.
   */
  public CropTimelineAltBinding(ConstraintLayout rootView, AppCompatImageView ivBack,
      AppCompatImageView tick, CropVideoTimeView cropTimeView, ProgressBar progress,
      RecyclerView seekFrames, LinearLayout txtAll) {
    this.rootView = rootView;
    this.cropTimeView = cropTimeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

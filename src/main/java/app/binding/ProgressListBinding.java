/*
 * Holds a list screen under a ConstraintLayout root: a progress bar, an image, a divider, and
 * title, subtitle and detail texts over a RecyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final ImageView image;

  public final ProgressBar progressBar;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  /**
   * Fields get new names: recyclerview becomes itemList, txt titleText, videoName subtitleText and
   * videoSize detailText. Five TextView parameters sit in a row, so an argument one slot off
   * compiles and shows the wrong text.
   */
  public ProgressListBinding(ConstraintLayout rootView, LinearLayout localProgress,
      ImageView image, ImageView secondImage, ProgressBar progressBar, RecyclerView recyclerview,
      TextView txt, TextView videoDuration, TextView videoName, TextView videoSize,
      TextView extraText, LinearLayout subProgress, View divider, CardView videoCard) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.progressBar = progressBar;
    this.itemList = recyclerview;
    this.titleText = txt;
    this.subtitleText = videoName;
    this.detailText = videoSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

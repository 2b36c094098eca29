/*
 * Binds a premium-offer dialog under a ConstraintLayout root: a dim background view, a content
 * LinearLayout, an exit icon, a Lottie animation, a go-premium text, and title and message texts.
 * bind searches for seven children in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it builds the holder, which exposes five views, with textGoPremium
 * and textMessage renamed to premiumButton and messageText.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldarex.video.photoslideshow.videomaker.R;

public final class PremiumDialogBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final View bgBlack;

  public final LinearLayout dialogContent;

  public final ImageView ivExitTrial;

  public final TextView premiumButton;

  public final AppCompatTextView messageText;

  /**
   * textMessage and textTitle are both AppCompatTextView. Swapping them compiles and puts the
   * title view in messageText.
   */
  public PremiumDialogBinding(ConstraintLayout rootView, View bgBlack,
      LinearLayout dialogContent, ImageView ivExitTrial, LottieAnimationView lottieBox,
      TextView textGoPremium, AppCompatTextView textMessage, AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.bgBlack = bgBlack;
    this.dialogContent = dialogContent;
    this.ivExitTrial = ivExitTrial;
    this.premiumButton = textGoPremium;
    this.messageText = textMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PremiumDialogBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each miss break out with id holding that view's ID. Example: if
    // ivExitTrial is absent, lottieBox and the later views are never searched and the message
    // names ivExitTrial.
    missingId: {
      id = R.id.bgBlack;
      View bgBlack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgBlack == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.ivExitTrial;
      ImageView ivExitTrial = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivExitTrial == null) {
        break missingId;
      }

      id = R.id.lottieBox;
      LottieAnimationView lottieBox = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieBox == null) {
        break missingId;
      }

      id = R.id.textGoPremium;
      TextView textGoPremium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textGoPremium == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all seven lookups succeed.
      return new PremiumDialogBinding((ConstraintLayout) rootView, bgBlack, dialogContent,
          ivExitTrial, lottieBox, textGoPremium, textMessage, textTitle);
    }
    // getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

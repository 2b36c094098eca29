/*
 * Builds and shows the reward-or-trial unlock dialog for one music track when run. It writes the
 * localized message and upgrade label into two Ref holders shared with its creator and inflates
 * the dialog layout. It then checks each required child view and wires the cancel, upgrade and
 * watch-ad buttons to listeners that share one dialog holder. Finally it creates and shows the
 * dialog.
 */
package music;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.data.AudioData;

import ads.CallbackClickListener;
import ads.ClickActionListener;
import ads.RewardAdLoadingDialog;

import kotlin.jvm.internal.Ref;
import app.studio.list.SelectionClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class DialogShowRunnable implements Runnable {
    public final AudioData audioData;
    public final MusicListFragment fragment;
    /**
     * Holder shared with the creator; run() overwrites its element with the message string, so the
     * creator's holder ends up with the same text.
     */
    public final Ref.ObjectRef message;
    /**
     * Holder for the upgrade button label, overwritten by run() the same way.
     */
    public final Ref.ObjectRef upgradeText;

    /**
     * The first holder becomes message and the second upgradeText; their incoming contents are
     * never read, because run() replaces both before use.
     */
    public DialogShowRunnable(Ref.ObjectRef alertDialogHolder, MusicListFragment musicListFragment, Ref.ObjectRef alertDialogHolder2, AudioData audioData) {
        this.message = alertDialogHolder;
        this.fragment = musicListFragment;
        this.upgradeText = alertDialogHolder2;
        this.audioData = audioData;
    }

    @Override
    public final void run() {
        Ref.ObjectRef message = this.message;
        MusicListFragment fragment = this.fragment;
        Ref.ObjectRef upgradeText = this.upgradeText;
        AudioData audioData = this.audioData;
        // Each captured value is checked first, so a null fails here with the given label before
        // any UI work starts.
        Intrinsics.checkNotNullParameter(message, "$message");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(upgradeText, "$textUpgrade");
        Intrinsics.checkNotNullParameter(audioData, "$audioDataModel");
        String string = fragment.getString(R.string.text_free_trial_or_watch_ad_to_download_music);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_\u2026tch_ad_to_download_music)");
        message.element = string;
        String string1 = fragment.getString(R.string.text_start_trial);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.text_start_trial)");
        upgradeText.element = string1;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The text is read back out of the holders after being written, so the dialog shows
        // exactly what the shared holders now contain.
        String messageText = (String) message.element;
        // Only the watch-ad listener receives this FULL_HD quality; the upgrade listener gets the
        // callback and holder alone.
        RewardAdLoadingDialog.VideoQuality quality = RewardAdLoadingDialog.VideoQuality.FULL_HD;
        MusicListFragment.PremiumCallback callback = new MusicListFragment.PremiumCallback(fragment);
        String title = audioData.getName();
        String textUpgrade = (String) upgradeText.element;
        Intrinsics.checkNotNullParameter(messageText, "string");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(textUpgrade, "textUpgrade");
        // Created empty so the three click listeners can be built before the dialog exists; they
        // reach the dialog through this holder once it is assigned below.
        Ref.ObjectRef dialogHolder = new Ref.ObjectRef<>();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_for_unlock, null);
        // i holds the ID of the view being checked, so the throw at the end can name whichever
        // required view was absent.
        int i = R.id.bgBlack;
        // bgBlack and dialogContent must exist, but neither is used after this check.
        if (ViewBindings.findChildViewById(view, R.id.bgBlack) != null) {
            i = R.id.dialogContent;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.dialogContent) != null) {
                i = R.id.imageCancel;
                ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageCancel);
                if (view1 != null) {
                    i = R.id.imageIcon;
                    ImageView view2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageIcon);
                    if (view2 != null) {
                        i = R.id.lottieBox;
                        ImageView view3 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieBox);
                        if (view3 != null) {
                            i = R.id.textMessage;
                            TextView view4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textMessage);
                            if (view4 != null) {
                                i = R.id.textTitle;
                                TextView view5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                                if (view5 != null) {
                                    // For textUpgrade and textWatchAd, i is set only in the
                                    // failure branches below, which gives the same result for the
                                    // final message.
                                    TextView view6 = (TextView) ViewBindings.findChildViewById(view, R.id.textUpgrade);
                                    if (view6 != null) {
                                        TextView view7 = (TextView) ViewBindings.findChildViewById(view, R.id.textWatchAd);
                                        if (view7 != null) {
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            // The Lottie box is shown and the static icon hidden;
                                            // the icon's image is still set below, but it stays
                                            // GONE in this dialog.
                                            view3.setVisibility(View.VISIBLE);
                                            view2.setVisibility(View.GONE);
                                            view5.setVisibility(View.VISIBLE);
                                            view5.setText(title);
                                            view4.setText(messageText);
                                            view6.setText(textUpgrade);
                                            view2.setImageResource(R.drawable.ic_export_full_hd);
                                            view1.setOnClickListener(new ClickActionListener(dialogHolder, 0));
                                            view6.setOnClickListener(new CallbackClickListener(callback, dialogHolder, 0));
                                            view7.setOnClickListener(new SelectionClickListener(callback, quality, dialogHolder, 1));
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setView(layout);
                                            Dialog dialog = builder.create();
                                            // Assigned before show(), so any button click, which
                                            // can only happen once the dialog is visible, finds a
                                            // non-null dialog in the holder.
                                            dialogHolder.element = dialog;
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                // Color 0 is fully transparent, so the window's own
                                                // background does not show around the custom layout.
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            ((AlertDialog) dialogHolder.element).show();
                                            return;
                                        }
                                        i = R.id.textWatchAd;
                                    } else {
                                        i = R.id.textUpgrade;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; for example, a layout without textWatchAd
        // reports that view's resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

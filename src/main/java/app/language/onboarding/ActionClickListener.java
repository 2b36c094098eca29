/*
 * Handles a click in one of three ways fixed when the listener is built. The language branch
 * validates the pick, stores the code and a "language set" flag in one preferences file, applies
 * the locale to the activity's resources, then moves on to the home or preview screen, sometimes
 * through an interstitial ad. The video maker branch switches the editor into tool mode 5,
 * inflates the duration panel, seeds its two seek bars from the current slideshow and hands later
 * changes to the seek listeners. The last branch only dismisses a dialog.
 */
package app.language.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.ImageVideoMakerBinding;
import app.binding.SeekBarsBinding;
import app.imageslideshow.DurationSeekListener;
import app.imageslideshow.TransitionSeekListener;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.preview.PreviewActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.Arrays;
import java.util.Locale;

import slideshow.SlideshowPlayer;

/**
 * Dispatches on mode, and mode fixes what target must be: 0 a LanguageActivity, 1 an
 * ImageVideoMakerActivity, any other value a Ref.ObjectRef holding a dialog. A mismatched target throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            // Confirm the chosen language
            case 0:
            {
                {
                    final LanguageActivity activity = (LanguageActivity) this.target;
                    int i = LanguageActivity.DEFAULT_CODE;
                    // Fails fast with Kotlin's null-parameter exception if target is null, before
                    // any preference is touched.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // On first run an empty selection stops the flow: a toast is shown and nothing
                    // is saved or launched. On later runs an empty code skips the locale block but
                    // still continues below.
                    if (activity.isFirstRun && activity.selectedLanguageCode.length() == 0) {
                        Toast.makeText(activity, activity.getString(R.string.msg_please_select_a_language), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (activity.selectedLanguageCode.length() > 0) {
                        String languageCode = activity.selectedLanguageCode;
                        // Mode 0 is Context.MODE_PRIVATE; the file name "video_maker_preference"
                        // and key "pref_language" must match wherever the saved language is read
                        // back.
                        SharedPreferences prefs = activity.getSharedPreferences("video_maker_preference", 0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                        SharedPreferences.Editor editor = prefs.edit();
                        // apply() writes to disk asynchronously, but the new value is visible at
                        // once to later reads of this preferences object.
                        editor.putString("pref_language", languageCode).apply();
                        String selectedLanguage = activity.selectedLanguageCode;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedLanguage, "language_code");
                        // The stored code keeps its resource-qualifier form; only the Locale built
                        // from it is reduced, so "pt-rBR" becomes language "pt" and every other
                        // code passes through unchanged.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(selectedLanguage, "pt-rBR")) {
                            selectedLanguage = "pt";
                        }
                        Configuration conf = activity.getResources().getConfiguration();
                        Locale locale = new Locale(selectedLanguage);
                        // Changing the JVM default locale also changes default-locale formatting
                        // elsewhere, such as the String.format calls in mode 1, which then use
                        // this locale's decimal separator, e.g. "1,5s" instead of "1.5s".
                        Locale.setDefault(locale);
                        conf.setLocale(locale);
                        if (Build.VERSION.SDK_INT >= 24) {
                            activity.createConfigurationContext(conf);
                        }
                        // Pushes the changed configuration into this activity's Resources so
                        // strings loaded afterwards come from the chosen language.
                        activity.getResources().updateConfiguration(conf, activity.getResources().getDisplayMetrics());
                    }
                    SharedPreferences prefs = activity.getSharedPreferences("video_maker_preference", 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor editor = prefs.edit();
                    // Written on every path that gets this far, including a later run with no
                    // language picked, so the flag marks that the screen was passed, not that a
                    // code was stored.
                    editor.putBoolean("pref_language_is_set", true).apply();

                    boolean showExit = activity.showExitButton;
                    if (showExit) {
                        // LaunchHomeCallback opens HomeActivity in a cleared task when the ad flow
                        // reports back; this activity is not finished here because clearing the
                        // task removes it.
                        activity.showInterstitialAd(activity.getAdSize(), true, new LaunchHomeCallback(activity));
                    } else {
                        // Both branches finish this activity after starting the next one, so Back
                        // does not return to language selection.
                        boolean openPreview = activity.shouldOpenPreview();
                        if (openPreview) {
                            Intent previewIntent = new Intent(activity, PreviewActivity.class);
                            activity.startActivity(previewIntent);
                            activity.finish();
                        } else {
                            Intent homeIntent = new Intent(activity, HomeActivity.class);
                            activity.startActivity(homeIntent);
                            activity.finish();
                        }
                    }
                }
                break;
            }

            // Open the photo and transition duration tools
            case 1:
            {
                {
                    final ImageVideoMakerActivity activity = (ImageVideoMakerActivity) this.target;
                    int i = ImageVideoMakerActivity.defaultPosition;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Does nothing when the duration tool is already open (mode 5) or the activity
                    // is not active, so repeated taps do not inflate a second panel.
                    if (activity.toolMode != 5 && activity.isActive()) {
                        ((ImageVideoMakerBinding) activity.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                        // setToolAlpha(false) runs while the old mode is still set and
                        // setToolAlpha(true) after switching to 5, so the order of these three
                        // calls matters.
                        activity.setToolAlpha(false);
                        activity.setToolMode(5);
                        activity.setToolAlpha(true);
                        View toolsView = View.inflate(activity, R.layout.layout_change_duration_tools, null);
                        // Each lookup sets id before searching; if a view is missing, id still
                        // holds that view's ID and control falls through to the exception at the
                        // end.
                        int id = R.id.layoutDelayTime;
                        LinearLayout layoutDelayTime = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                        if (layoutDelayTime != null) {
                            id = R.id.layout_transition_time;
                            LinearLayout layoutTransitionTime = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                            if (layoutTransitionTime != null) {
                                id = R.id.seekbar_delay_time;
                                SeekBar seekbarDelayTime = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                                if (seekbarDelayTime != null) {
                                    id = R.id.seekbar_transition_time;
                                    SeekBar seekbarTransitionTime = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                                    if (seekbarTransitionTime != null) {
                                        id = R.id.text_photo_time;
                                        TextView textPhotoTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                                        if (textPhotoTime != null) {
                                            id = R.id.text_transition_time;
                                            TextView textTransitionTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(toolsView, id);
                                            if (textTransitionTime != null) {
                                                LinearLayout root = (LinearLayout) toolsView;
                                                // The binding is assembled by hand from the views
                                                // just checked and is shared by both seek listeners.
                                                SeekBarsBinding sliderBinding = new SeekBarsBinding(root, layoutDelayTime, layoutTransitionTime, seekbarDelayTime, seekbarTransitionTime, textPhotoTime, textTransitionTime);
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "view.root");
                                                activity.showToolsView(root);
                                                SlideshowPlayer slideShow = activity.slideShowData;
                                                // Progress 0..100 covers 1000..12000 ms. With no
                                                // slideshow data the default 1500 ms gives
                                                // (1500-1000)/11000*100 = 4.54, truncated to
                                                // progress 4, and the label "1.5s".
                                                float d = slideShow != null ? slideShow.slideDuration : 1500;
                                                float f = ((float) d - 1000.0f) / 11000.0f * 100;
                                                String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) d) / 1000.0f)}, 1));
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                                textPhotoTime.setText(format + 's');
                                                // The listener is attached only after setProgress,
                                                // so seeding the bar does not run
                                                // DurationSeekListener; SeekBar clamps any
                                                // out-of-range progress to its own limits.
                                                seekbarDelayTime.setProgress((int) f);
                                                seekbarDelayTime.setOnSeekBarChangeListener(new DurationSeekListener(sliderBinding, activity));
                                                slideShow = activity.slideShowData;
                                                // Transition progress maps 250..3000 ms onto 0..100;
                                                // the default 250 ms gives progress 0 and, because
                                                // %.1f rounds half up, the label "0.3s".
                                                d = slideShow != null ? slideShow.transitionDuration : 250;
                                                f = ((float) d - 250.0f) / 2750.0f * 100;
                                                format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) d) / 1000.0f)}, 1));
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                                textTransitionTime.setText(format + 's');
                                                seekbarTransitionTime.setProgress((int) f);
                                                seekbarTransitionTime.setOnSeekBarChangeListener(new TransitionSeekListener(sliderBinding, activity));
                                                activity.setStickerEditable(true);
                                                activity.clearSelections();
                                                // This break leaves the whole switch, skipping the
                                                // missing-view exception below.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; the message names the resource
                        // of that missing view.
                        String resourceName = toolsView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                break;
            }

            // Close the dialog held in the reference
            default:
            {
                kotlin.jvm.internal.Ref.ObjectRef dialogRef = (kotlin.jvm.internal.Ref.ObjectRef) this.target;
                // The reference may still hold no dialog, in which case the click does nothing.
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dialogRef.element;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}

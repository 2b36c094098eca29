/*
 * Decides whether to ask the user for feedback and, if so, shows a yes/no dialog inflated from a
 * layout. The decision rests on three preference keys that the rate and email listeners also write
 * and that incrementCreateCount advances, and the caller learns it through Callback before any
 * dialog appears.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldarex.video.photoslideshow.videomaker.R;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import app.imageslideshow.AskRateClickListener;
import kotlin.jvm.internal.Ref;

public final class RateDialog {

    public interface Callback {
        void onResult(boolean showUseful);
    }

    public static final void showRateDialog(final Context context, final Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", 0);

        boolean isRated = prefs.getBoolean("pref_is_rated", false);
        boolean clickedNoFiveStar = prefs.getBoolean("com.beldarex.video.photoslideshow.videomaker.pref_click_no_give_5_star", false);
        int createCount = prefs.getInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0);

        // Skips when rated without a later decline, or declined with fewer than 3 creates:
        // declined with count 2 skips, count 3 shows, and a fresh install with neither flag shows.
        if ((isRated && !clickedNoFiveStar) || (clickedNoFiveStar && createCount < 3)) {
            callback.onResult(false);
            return;
        }

        // The caller hears true before the layout is inflated or any view is looked up.
        callback.onResult(true);

        // Empty holder handed to both button listeners now and filled once the dialog is created,
        // so their clicks can dismiss it.
        Ref.ObjectRef alertDialog = new Ref.ObjectRef<>();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_useful, null);
        // Tracks which id to report: it moves to btn_yes once btn_no is found, so the exception
        // names the first missing view.
        int missingId = R.id.btn_no;
        TextView noBtn = (TextView) ViewBindings.findChildViewById(view, R.id.btn_no);
        if (noBtn != null) {
            missingId = R.id.btn_yes;
            TextView yesBtn = (TextView) ViewBindings.findChildViewById(view, R.id.btn_yes);
            if (yesBtn != null) {
                // The layout's root must be a LinearLayout for this cast.
                LinearLayout layout = (LinearLayout) view;

                yesBtn.setOnClickListener(new AskRateClickListener(context, alertDialog, 1));
                noBtn.setOnClickListener(new app.media.AskRateClickListener(context, alertDialog));

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(layout);

                builder.setOnDismissListener(new AskRateDismissListener(context));

                Dialog dialog = builder.create();
                alertDialog.element = dialog;

                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only what the inflated layout draws.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                ((AlertDialog) alertDialog.element).show();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final void incrementCreateCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", 0);
        // Read, add one, write back through apply; at 3 the decline check in showRateDialog no
        // longer hides the prompt.
        int newCount = prefs.getInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0) + 1;

        SharedPreferences editPrefs = context.getSharedPreferences("video_maker_preference", 0);
        editPrefs.edit().putInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", newCount).apply();
    }
}

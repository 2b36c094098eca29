/*
 * Handles two click actions, picked by the mode code. Mode 0 closes the video maker's tools, using
 * the root of the bound layout. Any other mode saves a flag in shared preferences and inflates the
 * rate prompt. It then wires the rate and later buttons to listeners that share one dialog holder,
 * shows the new dialog, and dismisses the dialog held by the holder given at construction. Context
 * and holder are stored as Object and cast per mode, so each mode needs matching types.
 */
package app.imageslideshow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MixedRootBinding;
import app.clicks.MenuClickListener;
import app.media.RateClickListener;
import app.media.RatePromptDismissListenerAlt;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class AskRateClickListener implements View.OnClickListener {
    public final int mode;
    public final Object context;
    public final Object holder;

    public AskRateClickListener(Context ctx, Object view, int code){
        this.mode = code;
        this.context = ctx;
        this.holder = view;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode){
            case 0:
            {
                BaseVideoMaker activity = (ImageVideoMakerActivity) this.context;
                MixedRootBinding binding = (MixedRootBinding) this.holder;
                ConstraintLayout root = (ConstraintLayout) binding.getRoot();
                activity.exitTools(root);
                return;
            }
            default:
            {
                Context ctx = (Context) this.context;
                kotlin.jvm.internal.Ref.ObjectRef alertDialog = (kotlin.jvm.internal.Ref.ObjectRef) this.holder;
                // Mode 0 is the private preferences mode. The flag is written with apply, which
                // saves asynchronously, before any view lookup, so it is stored even if the layout
                // check below throws.
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("video_maker_preference", 0);
                sharedPreferences.edit()
                        .putBoolean("com.beldarex.video.photoslideshow.videomaker.pref_go_ask_rate", true).apply();
                // Both button listeners get this holder while it is still empty. It receives the
                // dialog only after builder.create() has built it.
                kotlin.jvm.internal.Ref.ObjectRef dialogRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                View rootView = LayoutInflater.from(ctx).inflate(R.layout.dialog_ask_rate, null);
                // missingId always holds the id of the view looked up next, and each successful
                // lookup moves it forward. When a lookup returns null, the exception below names
                // that view; for example, if btn_rate is absent, missingId is btn_rate at the
                // throw.
                int missingId = R.id.btn_later;
                TextView btnLater = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_later);
                if (btnLater != null) {
                    missingId = R.id.btn_rate;
                    TextView btnRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_rate);
                    if (btnRate != null) {
                        missingId = R.id.textMsg;
                        TextView textMsg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textMsg);
                        if (textMsg != null) {
                            LinearLayout layout = (LinearLayout) rootView;
                            // The message is the ask-rate text, then a space, then the rate title.
                            textMsg.setText(ctx.getString(R.string.msg_ask_rate) + " "
                                    + ctx.getString(R.string.title_rate));
                            btnRate.setOnClickListener(new RateClickListener(ctx, dialogRef));
                            btnLater.setOnClickListener(new MenuClickListener(dialogRef, 5));
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctx);
                            builder.setView(layout);
                            RatePromptDismissListenerAlt dismissListener = new RatePromptDismissListenerAlt(ctx);
                            builder.setOnDismissListener(dismissListener);
                            Dialog dialog = builder.create();
                            dialogRef.element = dialog;
                            dialog.show();
                            // Close the dialog that opened this prompt
                            Dialog previousDialog = (Dialog) alertDialog.element;
                            if (previousDialog != null) {
                                previousDialog.dismiss();
                            }
                            return;
                        }
                    }
                }
                // This point is reached only when one of the three required views is missing. No
                // dialog is shown and the previous dialog stays open.
                String resourceName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}

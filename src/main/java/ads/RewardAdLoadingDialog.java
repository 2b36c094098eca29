/*
 * Builds and shows the reward-ad loading dialog. The layout is inflated and four required child
 * views are looked up in a fixed order; the first missing one aborts with a NullPointerException
 * naming its resource. The cancel text gets a listener that shares an object holder with this
 * method, so the listener can dismiss the dialog created afterwards. The dialog cannot be
 * cancelled, has a transparent window background, and is shown before it is returned.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class RewardAdLoadingDialog {
    public static final AlertDialog createRewardAdLoadingDialog(Context context, LoadingCallback iDialogRewardedAdLoadingCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef<>();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_reward_ad_loading, null);

        // Every required view must be present; otherwise the id of the missing one is reported
        int missingId = R.id.bgBlack;
        // missingId is advanced just before each lookup, so at the throw it names the first view
        // not found. For example, if dialogContent is absent, the message names dialogContent.
        View background = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bgBlack);
        if (background != null) {
            missingId = R.id.dialogContent;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.dialogContent);
            if (linearLayout != null) {
                // This id comes from a library's R class rather than the app's own.
                missingId = com.elvalia.croppylib.R.id.text;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, com.elvalia.croppylib.R.id.text);
                if (textView != null) {
                    missingId = R.id.textCancelRewardLoading;
                    TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.textCancelRewardLoading);
                    if (cancelButton != null) {
                        // The root of the inflated layout must be a ConstraintLayout, or this cast
                        // throws ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // The holder is still empty here. It is filled below before the dialog is
                        // shown, so a click on the shown dialog finds it in the holder.
                        cancelButton.setOnClickListener(new RewardLoadingCancelListener(iDialogRewardedAdLoadingCallback, holder));

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(constraintLayout);
                        AlertDialog create = builder.create();

                        holder.element = create;
                        // Back presses and outside touches cannot close the dialog, so the cancel
                        // text is the way to close it here.
                        create.setCancelable(false);
                        Window window = ((AlertDialog) holder.element).getWindow();
                        if (window != null) {
                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // background is visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        ((AlertDialog) holder.element).show();
                        return (AlertDialog) holder.element;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface LoadingCallback {
        void onCancel();
    }

    public interface RewardAdCallback {
        void onComplete();

        void onQualityChanged(VideoQuality videoQuality);
    }

    public enum VideoQuality {
        FULL_HD
    }
}

/*
 * Three-argument callback run when the user picks an export quality; the first argument, the
 * chosen value, decides the route. A value below 1 shows a toast. Otherwise the choice is recorded
 * and routed: non-pro users choosing 1080 get an upgrade dialog, pro users start rendering at
 * once, some premium-flag users are sent to ProdActivity, and the rest see an interstitial ad.
 */
package app.imageslideshow;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ImageVideoMakerBinding;
import app.binding.PremiumDialogBinding;
import app.media.AppUtils;
import app.premium.ViewUpdateTask;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QualityChoiceCallback extends Lambda implements Function3 {

    public final ImageVideoMakerActivity activity;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        final int qualityChoice = ((Number) p1).intValue();
        int xs = ((Number) p2).intValue();
        boolean isAd = ((Boolean) p3).booleanValue();
        final ImageVideoMakerActivity activity = this.activity;
        // Choices of 0 or less fall through to the toast branch at the end.
        if (qualityChoice >= 1) {
            activity.removeVipOverlay();
            activity.rewardPosition = qualityChoice;
            if (!activity.isProUser() && activity.rewardPosition == 1080) {
                // hasOverlayView stops a second pick from stacking another dialog while one is
                // attached; it is set before inflating.
                if (!activity.hasOverlayView) {
                    activity.hasOverlayView = true;
                    // Inflating with attachToRoot true adds the dialog directly into the root
                    // layout, and the binding is made from there.
                    final var motionController = PremiumDialogBinding.bind(LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_pro_to_unlock_image, (((ImageVideoMakerBinding) activity.getBinding()).rootLayout), true));
                    ViewUpdateTask sweepTask = new ViewUpdateTask(motionController, activity, 1);
                    // runOnUiThread executes the task immediately when already on the UI thread,
                    // otherwise it posts it.
                    activity.runOnUiThread(sweepTask);
                    motionController.ivExitTrial.setOnClickListener(new MusicDialogClickListener(activity, 1));
                    motionController.premiumButton.setOnClickListener(new ActivityClickListener(activity, 1));
                    LinearLayout dialogContent = motionController.dialogContent;
                    Intrinsics.checkNotNullExpressionValue(dialogContent, "view.dialogContent");
                    // The content grows from half to full scale while the black background fades
                    // in, both over 250 ms.
                    ObjectAnimator.ofPropertyValuesHolder(dialogContent, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)).setDuration(250L).start();
                    View background = motionController.bgBlack;
                    Intrinsics.checkNotNullExpressionValue(background, "view.bgBlack");
                    ObjectAnimator.ofPropertyValuesHolder(background, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)).setDuration(250L).start();
                }
            } else if (activity.isProUser()) {
                activity.startRender(qualityChoice, true);
            } else if (activity.isPremium() && activity.isShowSavedAds() && !AppUtils.isLocalRegion(activity) && !activity.isProUser()) {
                // Reached only by non-pro users when isPremium and isShowSavedAds hold and
                // isLocalRegion is false.
                Objects.requireNonNull(activity);
                Intent quality = new Intent(activity, ProdActivity.class);
                activity.pickLauncher.launch(quality, null);
            } else {
                // The ad call gets a PremiumCheckFunction built with the activity and the chosen
                // value.
                activity.showInterstitialAd(activity.getAdSize(), true, new PremiumCheckFunction(activity, qualityChoice));
            }
        } else {
            String message = activity.getString(R.string.please_choose_video_quality);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_choose_video_quality)");
            activity.showToast(message);
        }
        return Unit.INSTANCE;
    }

    public QualityChoiceCallback(ImageVideoMakerActivity activity) {
        super(3);
        this.activity = activity;
    }
}

/*
 * One Runnable type carries two UI updates chosen by kind, with target and extra cast in run. Kind
 * 0 takes a CropTimelineAltBinding and a BaseVideoMaker and prepares the crop time view. It sets
 * the maximum from the sticker duration, loads images for a width derived from the screen, and
 * enables seek only while a sticker row is selected. Any other kind takes a ProdActivity and a
 * list of ProductDetails, replaces the activity's product list, and fills the title and price text
 * from the first product's first subscription offer.
 */
package app.clicks;

import android.view.View;
import android.widget.TextView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.provider.ProdActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.binding.CropTimelineAltBinding;
import app.binding.ProgressListBinding;
import com.android.billingclient.api.ProductDetails;
import kotlin.math.MathKt;

/**
 * Runnable that either sets up the crop time view of the video maker (kind 0)
 * or shows the first loaded product and its price in {@link ProdActivity}.
 */
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public UiUpdateTask(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CropTimelineAltBinding binding = (CropTimelineAltBinding)target;
                BaseVideoMaker maker = (BaseVideoMaker)extra;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(binding, "$view");
                Intrinsics.checkNotNullParameter(maker, "this$0");
                CropVideoTimeView cropTimeView = binding.cropTimeView;
                // The maximum is set before loading images and set again after, both times from
                // getStickerDuration.
                cropTimeView.setMax(maker.getStickerDuration());
                // available width is the screen width minus 76dp
                if (maker.hasMenuItems()) {
                    // 76 * density is the margin in pixels, for example 152 at density 2.0, before
                    // it is rounded. Both branches subtract the same amount.
                    cropTimeView.loadImage(maker.getFontNames(), maker.getResources()
                        .getDisplayMetrics().widthPixels - MathKt.roundToInt(76 * 
                        maker.getResources().getDisplayMetrics().density));
                } else {
                    // Without menu items the video preview loader is used, with the same font
                    // names and width.
                    cropTimeView.loadVideoImagePreview(maker.getFontNames(),
                        maker.getResources().getDisplayMetrics().widthPixels - 
                        MathKt.roundToInt(76 *
                        maker.getResources().getDisplayMetrics().density));
                }
                // Seeking stays off with no history items or no selected row: two items with
                // selectedPosition -1 still disable it.
                if (maker.historyItems.size() <= 0 || 
                    maker.stickerSelector.selectedPosition == -1) {
                    cropTimeView.setDisableSeek(true);
                } else {
                    cropTimeView.setDisableSeek(false);
                }
                cropTimeView.setShowCurrentProgress(true);
                cropTimeView.setMax(maker.getStickerDuration());
                return;
            }
            default: {
                ProdActivity activity = (ProdActivity)target;
                List newProducts = (List)extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's list is replaced wholesale rather than merged.
                activity.products.clear();
                activity.products.addAll(newProducts);
                if (activity.products.size() > 0) {
                    // Only the first product and its first offer drive the screen; any further
                    // entries are kept but not shown.
                    ProductDetails product = activity.products.get(0);
                    if (product != null) {
                        List plans = product.getSubscriptionOfferDetails();
                        // A product without offers, or with an empty offer list, leaves the screen
                        // unchanged, including the progress bar.
                        if (plans != null && plans.size() > 0) {
                            // An offer id other than the two trial ids gets the continue title and
                            // a weekly price. Either trial id gets the start-trial title with the
                            // trial sentence appended.
                            if (!Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getOfferId(), 
                                "sub-1-year-trial") && !Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getOfferId(), "sub-1-week-trial")) {
                                ((ProgressListBinding)activity.getBinding()).titleText.setText(activity.getString(R.string.text_continue));
                                TextView subtitle = ((ProgressListBinding)activity.getBinding()).subtitleText;
                                // The last pricing phase is used, which in Play Billing is the
                                // recurring price after any trial or intro phases, so a
                                // free-trial-then-weekly offer shows the weekly price.
                                String label = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getPricingPhases().getPricingPhaseList().get(((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getPricingPhases().getPricingPhaseList().size() -1)).getFormattedPrice();
                                String weekText = activity.getString(R.string.text_week);
                                Intrinsics.checkNotNullExpressionValue(weekText, "getString(\n             \u2026                        )");
                                // Locale.ROOT keeps lower-casing independent of the device
                                // language, avoiding rules such as the Turkish dotless i.
                                String weekLower = weekText.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(weekLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                // With a price label of 4.99 and a week label of Week, the
                                // subtitle reads 4.99/week.
                                subtitle.setText(label + "/" + weekLower);
                            } else {
                                ((ProgressListBinding)activity.getBinding()).titleText.setText(activity.getString(R.string.text_start_trial));
                                TextView subtitle = ((ProgressListBinding)activity.getBinding()).subtitleText;
                                String label = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getPricingPhases().getPricingPhaseList().get(((ProductDetails.SubscriptionOfferDetails)plans.get(0)).getPricingPhases().getPricingPhaseList().size() -1)).getFormattedPrice();
                                String weekText = activity.getString(R.string.text_week);
                                Intrinsics.checkNotNullExpressionValue(weekText, "getString(\n             \u2026                        )");
                                String weekLower = weekText.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(weekLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                String trialText = activity.getString(R.string.text_after_free_3_days_trial);
                                Intrinsics.checkNotNullExpressionValue(trialText, "getString(R.string.text_after_free_3_days_trial)");
                                // The number 3 fills the single placeholder of the trial string;
                                // String.format uses the default locale here.
                                String trialFormatted = String.format(trialText, Arrays.copyOf(new Object[]{3}, 1));
                                Intrinsics.checkNotNullExpressionValue(trialFormatted, "format(format, *args)");
                                // The trial subtitle is the weekly price, a space, then the
                                // formatted trial sentence.
                                subtitle.setText(label + "/" + weekLower + " " + trialFormatted);
                            }
                            // Reached after either branch: the shown product is remembered, the
                            // subtitle is revealed and the progress bar is hidden.
                            activity.selectedProduct = product;
                            ((ProgressListBinding)activity.getBinding()).subtitleText.setVisibility(View.VISIBLE);
                            ((ProgressListBinding)activity.getBinding()).progressBar.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
        }
    }
}

package app.listener;

import android.content.Intent;
import android.view.View;

import app.binding.FreeTrialBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import concurrent.SafeRunner;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public final class ParamActionRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ParamActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind chooses how target and argument are cast. A mismatched pair throws
        // ClassCastException when run.
        switch (kind) {
            case 0: {
                FreeTrialBinding bindView = (FreeTrialBinding) target;
                PhotoEditorFragment fragment = (PhotoEditorFragment) argument;
                // getString needs the fragment to be attached, or it throws IllegalStateException.
                bindView.textFreeTrial.setText(fragment.getString(R.string.free_trial));
                return;
            }
            case 1: {
                PremiumActivity activity = (PremiumActivity) target;
                List<ProductDetails> list = (List<ProductDetails>) argument;
                ArrayList<ProductDetails> arrayList = activity.oneTimeOffers;
                // If oneTimeOffers is null, the incoming offers are dropped and the loading view
                // stays shown.
                if (arrayList != null) {
                    arrayList.addAll(list);
                }
                ArrayList<ProductDetails> offers = activity.oneTimeOffers;
                // Only the first offer sets the price. The view switches from loading to price
                // only when the product has a one-time offer.
                if (offers != null && offers.size() > 0) {
                    ProductDetails.OneTimePurchaseOfferDetails offerInfo = null;
                    ProductDetails product = offers.get(0);
                    if (product != null) {
                        offerInfo = product.getOneTimePurchaseOfferDetails();
                    }
                    if (offerInfo != null) {
                        activity.getViewBinding().textPrice.setText(offerInfo.getFormattedPrice());
                        activity.getViewBinding().loadingView.setVisibility(View.GONE);
                        activity.getViewBinding().priceView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                Intent intent = (Intent) argument;
                // prepareNavigation runs before the new activity starts.
                activity.prepareNavigation();
                activity.startActivity(intent);
                return;
            }
            case 3: {
                p8.q_2.a_2 eventSource = (p8.q_2.a_2) target;
                f7.d_2 event = (f7.d_2) argument;
                p8.q_2 receiver = eventSource.b;
                receiver.k(event);
                return;
            }
            default: {
                Runnable command = (Runnable) target;
                SafeRunner.ErrorCallback callback = (SafeRunner.ErrorCallback) argument;
                // Only Exception reaches the callback; an Error propagates. The callback must be a
                // DefaultErrorCallback, or the cast inside catch throws.
                try {
                    command.run();
                } catch (Exception e) {((SafeRunner.DefaultErrorCallback) callback).onError(e);}
            }
        }
    }
}

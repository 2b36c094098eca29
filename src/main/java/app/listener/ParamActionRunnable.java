package app.listener;

import android.content.Intent;
import android.view.View;

import app.binding.FreeTrialBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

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
        // ClassCastException when run. (Its other kinds were library internals, an event relay
        // and a guarded runner, that nothing builds.)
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
                ArrayList<ProductDetails> arrayList = activity.getOneTimeOffers();
                // If oneTimeOffers is null, the incoming offers are dropped and the loading view
                // stays shown.
                if (arrayList != null) {
                    arrayList.addAll(list);
                }
                ArrayList<ProductDetails> offers = activity.getOneTimeOffers();
                // Only the first offer sets the price. The view switches from loading to price
                // only when the product has a one-time offer.
                if (offers != null && offers.size() > 0) {
                    ProductDetails.OneTimePurchaseOfferDetails offerInfo = null;
                    ProductDetails product = offers.get(0);
                    if (product != null) {
                        offerInfo = product.getOneTimePurchaseOfferDetails();
                    }
                    if (offerInfo != null) {
                        activity.getBinding().textOneTimePrice.setText(offerInfo.getFormattedPrice());
                        activity.getBinding().layoutLoadingLifetime.setVisibility(View.GONE);
                        activity.getBinding().layoutLifetime.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                Intent intent = (Intent) argument;
                // The progress shown while the render was prepared is hidden before it starts.
                activity.hideProgress();
                activity.startActivity(intent);
                return;
            }
        }
    }
}

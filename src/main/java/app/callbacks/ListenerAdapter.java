/*
 * Adapts one target object to three callback interfaces: billing purchase updates, activity
 * results and consent gathering. Each method casts the target to the class it expects, so an
 * instance only serves the callbacks that match its target, and any other call throws
 * ClassCastException. onActivityResult also branches on the constructor's type: 1 for the
 * join-video screen, 2 for the photo-editor fragment, and any other value for the image-video
 * maker. Each branch first checks that its activity is alive or its fragment is added, and does
 * nothing otherwise.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment.CropResultLambda;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.splash.SplashActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elvalia.croppylib.state.CropSaveData;

import app.billing.BillingManager;
import app.imageslideshow.RenderPreparer;
import model.ExportModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class ListenerAdapter implements PurchasesUpdatedListener, ActivityResultCallback<ActivityResult>, ConsentHelper.ConsentCallback {

    /**
     * Selects the onActivityResult branch; onPurchasesUpdated and onConsentGathered never read it.
     */
    public final int type;

    public final Object target;

    public ListenerAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Does nothing unless the ProdActivity is still alive. With response code 0, each non-null
     * purchase goes to the activity's billingManager, and none are processed while that manager is
     * null. Any other code logs the vm_event_prod_not_buy analytics event and leaves through
     * exitWithAd. A null purchase list with code 0 changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        ProdActivity prodActivity = (ProdActivity) this.target;
        int i = ProdActivity.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(prodActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (prodActivity.isActivityAlive2()) {
            if (billingResult.getResponseCode() == 0) {
                if (list != null) {
                    list.size();
                }
                if (list != null) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        if (purchase != null) {
                            BillingManager billingManager = prodActivity.billingManager;
                            if (billingManager != null) {
                                billingManager.processPurchase(purchase, false);
                            }
                        }
                    }
                }
            } else {
                FirebaseAnalytics.getInstance(prodActivity).logEvent("vm_event_prod_not_buy", null);
                prodActivity.exitWithAd();
            }
        }
    }

    /**
     * Only the type 2 branch reads the result's content; the other branches act on any result,
     * whatever its result code.
     */
    @Override
    public void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 1:
                JoinVideoActivity2 joinVideoActivity2 = (JoinVideoActivity2) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = JoinVideoActivity2.INIT_MARKER;
                Intrinsics.checkNotNullParameter(joinVideoActivity2, "this$0");
                // RenderActivity starts with render type 1 and the stored ExportModel only when
                // renderModel is set; without a model the result is dropped.
                if (joinVideoActivity2.isActivityAlive()) {
                    ExportModel exportModel = joinVideoActivity2.renderModel;
                    if (exportModel != null) {
                        Intent intent = new Intent(joinVideoActivity2, RenderActivity.class);
                        intent.putExtra("extra_render_type", 1);
                        intent.putExtra("extra_render_model", exportModel);
                        joinVideoActivity2.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                PhotoEditorFragment.Companion companion = PhotoEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(photoEditorFragment, "this$0");
                if (photoEditorFragment.isAdded()) {
                    CropSaveData cropSaveData = null;
                    Serializable serializable = null;
                    Intent resultData;
                    String stringExtra;
                    // A null result or a null data intent leaves the path null, which ends the
                    // branch further down.
                    if (activityResult2 != null && (resultData = activityResult2.getData()) != null) {
                        stringExtra = resultData.getStringExtra("KEY_IMAGE_PATH");
                    } else {
                        stringExtra = null;
                    }
                    // API level 33 and up use the typed getSerializableExtra overload with the
                    // expected class. Older levels use the untyped call and a cast, which throws
                    // ClassCastException if the extra holds another type. Either way, cropSaveData
                    // may stay null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (activityResult2 != null) {
                            Intent data = activityResult2.getData();
                            if (data != null) {
                                cropSaveData = data.getSerializableExtra("KEY_CROP_SAVE_DATA", CropSaveData.class);
                                serializable = cropSaveData;
                            }
                        }
                    } else {
                        if (activityResult2 != null) {
                            Intent data2 = activityResult2.getData();
                            if (data2 != null) {
                                serializable = data2.getSerializableExtra("KEY_CROP_SAVE_DATA");
                            }
                        }
                        cropSaveData = (CropSaveData) serializable;
                        serializable = cropSaveData;
                    }
                    // With a path, showRewardedAd receives the fragment's ad type, true, and a
                    // CropResultLambda carrying the path and the possibly null crop data; without
                    // a path nothing happens.
                    if (stringExtra != null) {
                        photoEditorFragment.showRewardedAd(photoEditorFragment.getAdType(), true, new CropResultLambda(photoEditorFragment, stringExtra, cropSaveData));
                        return;
                    }
                    return;
                }
                return;
            default:
                ImageVideoMakerActivity imageVideoMakerActivity = (ImageVideoMakerActivity) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                int i2 = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(imageVideoMakerActivity, "this$0");
                if (imageVideoMakerActivity.isActivityAlive()) {
                    // rewardPosition is read before progress is shown, and RenderPreparer then
                    // runs on a new thread, keeping that work off the thread that delivers this
                    // result.
                    int i3 = imageVideoMakerActivity.rewardPosition;
                    imageVideoMakerActivity.showProgress();
                    new Thread(new RenderPreparer(imageVideoMakerActivity, i3, true)).start();
                    return;
                }
                return;
        }
    }

    /**
     * Receives the consent form error, which may be null, and always ends by calling loadAds on
     * the SplashActivity target. It logs whether ads can be requested and, for a non-null error,
     * its code and message.
     */
    public void onConsentGathered(FormError formError) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        int i = SplashActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        String tag = splashActivity.tag;
        StringBuilder builder = new StringBuilder("lfffff fffff ");
        ConsentHelper consentHelper = splashActivity.googleMobileAdsConsentManager;
        // googleMobileAdsConsentManager must be initialised before this runs; otherwise the Kotlin
        // uninitialized-property exception is thrown and no ads are loaded.
        if (consentHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        Log.w(tag, builder.append(consentHelper.consentInformation.canRequestAds()).toString());
        // Set only for a non-null error with code 3.
        boolean isCode3 = false;
        if (formError != null) {
            if (formError.getErrorCode() == 3) {
                isCode3 = true;
            }
            Log.w(splashActivity.tag, formError.getErrorCode() + ": " + formError.getMessage());
        }
        ConsentHelper consentHelper2 = splashActivity.googleMobileAdsConsentManager;
        if (consentHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        // Both branches call loadAds; the check on canRequestAds and error code 3 only picks the
        // log message.
        if (!consentHelper2.consentInformation.canRequestAds() && !isCode3) {
            Log.w(splashActivity.tag, "start load ad no consent");
            splashActivity.loadAds();
        } else {
            Log.w(splashActivity.tag, "start load ad");
            splashActivity.loadAds();
        }
    }
}

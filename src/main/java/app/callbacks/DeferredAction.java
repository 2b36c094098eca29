/*
 * Handles a successful consent-information update by deciding whether a consent form must be
 * shown. It wraps the stored callback in a ConsentResultListener. If ads can already be requested,
 * it calls that listener's onConsentFormDismissed directly. Otherwise it has the User Messaging
 * Platform load and show the form, which calls the same listener when the form is dismissed.
 */
package app.callbacks;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two objects for consent updates: an Activity and a consent callback.
 */
public final class DeferredAction implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Object first;

    public final Object second;

    public DeferredAction(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.first;
        ConsentHelper.ConsentCallback consentCallback = (ConsentHelper.ConsentCallback) this.second;
        // A null Activity or callback fails here with NullPointerException, before any consent
        // call is made.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(consentCallback, "$onConsentGatheringCompleteListener");
        ConsentResultListener consentResultListener = new ConsentResultListener(consentCallback);
        ConsentForm.OnConsentFormDismissedListener dismissedListener = consentResultListener;
        // On the path where ads are allowed, null is passed as the form error because no form was
        // shown.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            consentResultListener.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissedListener);
        }
    }
}

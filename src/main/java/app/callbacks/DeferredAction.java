package app.callbacks;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.elvalia.croppylib.main.CropRequest;
import com.elvalia.croppylib.main.CroppyActivityViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two objects whose meaning depends on the callback used: an Activity and a consent callback
 * for consent updates, or a view model and a crop request for run().
 */
public final class DeferredAction implements ConsentInformation.OnConsentInfoUpdateSuccessListener, hd.a_2 {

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
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(consentCallback, "$onConsentGatheringCompleteListener");
        ConsentResultListener consentResultListener = new ConsentResultListener(consentCallback);
        ConsentForm.OnConsentFormDismissedListener dismissedListener = consentResultListener;
        // When ads can already be requested, the dismissed listener runs at once with a null error
        // and no form is loaded. Otherwise the same listener is handed to the form loader.
        if (zzc.zza(activity).zzb().canRequestAds()) {
            consentResultListener.onConsentFormDismissed(null);
        } else {
            zzbq formLoader = zzc.zza(activity).zzc();
            zzct.zza();
            formLoader.zzb(new zzbg(activity, consentResultListener), dismissedListener::onConsentFormDismissed);
        }
    }

    @Override
    public void run() {
        CroppyActivityViewModel.a((CroppyActivityViewModel) this.first, (CropRequest) this.second);
    }
}

package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Ends consent gathering: when the consent form is closed (or none was needed) the callback,
 * the splash's ListenerAdapter, goes on to load the ads.
 */
public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper.ConsentCallback callback;

    public ConsentResultListener(ConsentHelper.ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ((ListenerAdapter) callback).onConsentGathered(formError);
    }
}

package com.beldarex.videomaker.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentRequestParameters;

import app.billing.BillingManager;
import app.billing.HomeCallbacks;
import app.billing.PurchaseCallbacks;
import app.callbacks.ConsentHelper;
import app.callbacks.DeferredAction;
import app.callbacks.ListenerAdapter;
import app.callbacks.MultiCallback;
import app.splash.SplashStartListener;
import app.splash.TaskHandler;

/**
 * The launcher. Two steps run side by side: the pro-status check (the subscription and one-time
 * purchases are queried; a purchase found makes the user pro, two failed answers make them not
 * pro) and the ads (consent, then the app-open ad, which pro users skip). Once both are done the
 * app goes on to the language screen on a first run, else to Home.
 */
public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    /** The request code of the billing queries started here. */
    public static int requestCode = DEFAULT_CODE;

    public final String tag = "SplashActivity";
    /** Set while the splash is in the background; navigation waits for it to come back. */
    public boolean stopped;
    /** Failed purchase queries so far (subscriptions and one-time products). */
    public int billingCheckCount;
    /** The pro-status check is done. */
    public boolean readyToContinue;
    /** The ad step is done (shown, skipped or failed). */
    public boolean adReady;
    public ConsentHelper googleMobileAdsConsentManager;
    public BillingManager billingManager;
    private boolean adsStarted;
    private boolean navigated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkProStatus();
        gatherConsent();
    }

    /** Queries the purchases; HomeCallbacks / PurchaseCallbacks hand the answers to ProStatusRunnable / ProStatusTask. */
    private void checkProStatus() {
        BillingManager manager = new BillingManager(this, TaskHandler.ZERO);
        manager.listener = new BillingManager.BillingListener() {
            @Override
            public void onBillingClientReady() {
                BillingClient client = manager.billingClient;
                if (client == null) {
                    return;
                }
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        new HomeCallbacks(SplashActivity.this));
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new PurchaseCallbacks(SplashActivity.this));
            }

            @Override
            public void onBillingSetupFinished(boolean isShow) {
                // No store to ask: the stored pro state stands.
                if (isAlive()) {
                    continueToNext(SplashActivity.this);
                }
            }
        };
        billingManager = manager;
        manager.connect();
    }

    /** Asks for ad consent; ListenerAdapter.onConsentGathered then calls loadAds. */
    private void gatherConsent() {
        googleMobileAdsConsentManager = new ConsentHelper(this);
        ConsentHelper.Companion.setInstance(googleMobileAdsConsentManager);
        ListenerAdapter onGathered = new ListenerAdapter(this, 0);
        googleMobileAdsConsentManager.consentInformation.requestConsentInfoUpdate(this,
                new ConsentRequestParameters.Builder().build(),
                new DeferredAction(this, onGathered), new MultiCallback(onGathered));
    }

    /** Starts the ads once: SplashStartListener shows the app-open ad (or skips it) and then navigateToMain runs. */
    public void loadAds() {
        if (adsStarted || !isAlive()) {
            return;
        }
        adsStarted = true;
        MobileAds.initialize(this, new SplashStartListener(this));
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** The pro-status check is done: go on if the ad step is done too. */
    public void continueIfReady() {
        if (adReady) {
            navigateToMain();
        }
    }

    /** The check ended without a purchase (or without a store): it is done all the same. */
    public static void continueToNext(SplashActivity activity) {
        activity.readyToContinue = true;
        activity.continueIfReady();
    }

    /** Leaves the splash once both steps are done and it is in front. */
    public void navigateToMain() {
        if (navigated || !readyToContinue || !adReady || stopped || !isAlive()) {
            return;
        }
        navigated = true;
        SharedPreferences prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE);
        Intent intent;
        if (prefs.getBoolean("pref_language_is_set", false)) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("extra_show_exit_button", false);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigateToMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        BillingManager manager = billingManager;
        if (manager != null && manager.billingClient != null) {
            manager.billingClient.endConnection();
        }
        super.onDestroy();
    }
}

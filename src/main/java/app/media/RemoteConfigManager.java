/*
 * Keeps app-wide flags, country lists, an ad interval, a timeout, a product id and an ad unit id
 * with hard-coded starting values, and loads Firebase Remote Config. fetchRemoteConfig must run
 * before remoteConfig is used, since that field stays null until then. It sets a 60-second minimum
 * fetch interval, turns a bundled XML resource of key and value entries into a defaults map, and
 * starts a fetch-and-activate whose completion goes to MultiCallback together with this instance.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import app.callbacks.MultiCallback;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigManager {
    public FirebaseRemoteConfig remoteConfig;
    public boolean showPreview;
    public boolean chooseLanguage;
    public boolean showBanner;
    public boolean isPremium;
    public boolean showSortNativeAd;
    public boolean isFailed;
    public boolean showLanguage;
    public int fullAdIntervalSeconds;
    public boolean isEnabled;
    public boolean showSplash;
    public boolean showInterstitial;
    public boolean showSettingsNativeAd;
    public boolean useCollapsibleBanner;
    public boolean showBackIcon;
    public String supportBannerCountries;
    public String applyTextCountries;
    public String showPreviewCountries;
    public long timeoutSeconds;
    public String productId;
    public boolean enableFirebase;
    public boolean isVisible;
    public String homeNativeAdUnitId;
    private final Context context;
    public boolean replaceAppOpenByInterstitial;
    public boolean showProAtSave;

    /**
     * Booleans not set here (showPreview, chooseLanguage, showBanner, isPremium, showSortNativeAd,
     * isFailed, showLanguage, replaceAppOpenByInterstitial, showProAtSave) start false by Java
     * default; the ad interval is copied from MediaConstants.minDurationSeconds.
     */
    public RemoteConfigManager(Context context) {
        this.context = context;
        fullAdIntervalSeconds = MediaConstants.minDurationSeconds;
        isEnabled = true;
        showSplash = true;
        showInterstitial = true;
        showSettingsNativeAd = true;
        useCollapsibleBanner = true;
        showBackIcon = true;
        supportBannerCountries = "";
        applyTextCountries = "";
        showPreviewCountries = "";
        timeoutSeconds = 4L;
        productId = "sub_1_week";
        enableFirebase = true;
        isVisible = true;
        homeNativeAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    public final void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(60L);
        FirebaseRemoteConfigSettings options = builder.build();
        FirebaseRemoteConfig settingsClient = remoteConfig;
        // Settings are applied asynchronously, and the defaults and fetch below do not wait for
        // them.
        settingsClient.setConfigSettingsAsync(options);

        // Load the default values from the bundled XML resource
        FirebaseRemoteConfig defaultsClient = remoteConfig;
        Context context = this.context;
        // Stays empty if resources are missing and keeps whatever entries were parsed before a
        // parse error, which is only logged; either way it is passed to setDefaultsAsync.
        HashMap<String, Object> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_show_interstitial_ad_splash);
                int eventType = xml.getEventType();
                // tagName holds the tag just opened and is cleared at every end tag, so text
                // between tags, such as after a closed key and before the next value, is ignored.
                String tagName = null;
                String key = null;
                String value = null;
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        // An entry commits only when both key and value text were seen; an empty
                        // value tag produces no text event, so that entry is dropped with a
                        // warning. Both are reset so one entry's key cannot pair with the next
                        // entry's value.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // A repeated key overwrites the earlier value, and every value
                                // stays a string.
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        // Worked example: an entry with key a and value b yields start entry,
                        // start key, text a (key = a), end key, start value, text b (value = b),
                        // end value, end entry, which puts a with value b.
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                // Text directly inside any other open tag, including entry itself,
                                // is only logged.
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The parsed map becomes the defaults; the fetch below does not wait for them.
        defaultsClient.setDefaultsAsync(defaults);

        // Fetch, then activate the fetched values. MultiCallback copies them into this manager.
        FirebaseRemoteConfig fetchClient = remoteConfig;
        // The completion listener fires on both success and failure, so MultiCallback sees every
        // outcome of the fetch.
        fetchClient.fetchAndActivate().addOnCompleteListener(new MultiCallback(this));
    }
}

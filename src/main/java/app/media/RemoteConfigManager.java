package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import activation.ActivateContinuation;
import appcore.AppComponents;
import com.beldarex.video.photoslideshow.videomaker.R;
import configlisteners.RemoteConfigLoadedListener;
import configstore.ConfigBundle;
import configstore.FetchContinuation;
import executors.ImmediateExecutor;
import fetchcallbacks.FetchResultContinuation;
import remoteconfig.ApplySettingsCallable;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigOptions;
import remoteconfig.RemoteConfigProvider;
import storecallbacks.StoredDefaultsContinuation;
import tasks.TaskUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds display and ad flags, which keep their constructor defaults until something assigns them,
 * and loads remote config with local XML defaults.
 */
public final class RemoteConfigManager {
    public RemoteConfigClient remoteConfig;
    public boolean showAppOpen;
    public boolean showNative;
    public boolean showBanner;
    public boolean isPremium;
    public boolean isRated;
    public boolean isFailed;
    public boolean isLoading;
    public int cacheMode;
    public boolean isEnabled;
    public boolean showSplash;
    public boolean showInterstitial;
    public boolean showRewarded;
    public boolean enableAds;
    public boolean enableTracking;
    public String message;
    public String subtitle;
    public String footer;
    public long timeoutSeconds;
    public String productId;
    public boolean enableFirebase;
    public boolean isVisible;
    public String bannerAdUnitId;

    public RemoteConfigManager(Context context) {
        CacheMode instance = CacheMode.INSTANCE;
        cacheMode = CacheMode.DEFAULT;
        isEnabled = true;
        showSplash = true;
        showInterstitial = true;
        showRewarded = true;
        enableAds = true;
        enableTracking = true;
        message = "";
        subtitle = "";
        footer = "";
        timeoutSeconds = 4L;
        productId = "sub_1_week";
        enableFirebase = true;
        isVisible = true;
        bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    public final void fetchRemoteConfig() {
        ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
        AppComponents app = AppComponents.getDefault();
        app.checkAlive();
        remoteConfig = ((RemoteConfigProvider) app.registry.get(RemoteConfigProvider.class)).getDefault();
        RemoteConfigOptions.Builder builder = new RemoteConfigOptions.Builder();
        builder.seconds = 60L;
        RemoteConfigOptions options = new RemoteConfigOptions(builder, null);
        RemoteConfigClient settingsClient = remoteConfig;
        // Settings are applied asynchronously on the client's executor, and the defaults and fetch
        // below do not wait for them.
        TaskUtils.runAsync(settingsClient.executor, new ApplySettingsCallable(settingsClient, options));

        // Load the default values from the bundled XML resource
        RemoteConfigClient defaultsClient = remoteConfig;
        // Parses the bundled defaults XML into a key to value map, which is stored as the default
        // config below.
        Context context = defaultsClient.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_show_interstitial_ad_splash);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            // A duplicate key replaces the earlier value. An entry missing either
                            // part is dropped with a warning.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset so a half-filled entry cannot combine with the next entry's
                            // key or value.
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so whitespace text between elements is not
                        // read as a key or value.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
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
        try {
            Date unusedDate = ConfigBundle.DEFAULT_DATE;
            new JSONObject();
            Date fetchTime = ConfigBundle.DEFAULT_DATE;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            // The parsed map becomes the defaults bundle with the default date and an empty array
            // and object.
            JSONObject defaultsJson = new JSONObject(defaults);
            ConfigBundle defaultsBundle = new ConfigBundle(defaultsJson, fetchTime, emptyArray, emptyObject);
            defaultsClient.defaultsCache.store(defaultsBundle).thenOnSuccess(executor, StoredDefaultsContinuation.INSTANCE);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            // If the map cannot be converted, no defaults are stored and the fetch below still
            // runs.
            TaskUtils.fromResult(null);
        }

        // Fetch, then activate the fetched values
        RemoteConfigClient fetchClient = remoteConfig;
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = fetchClient.fetchHandler;
        // Uses the stored minimum fetch interval, or a_2.i if none was saved.
        long minimumInterval = fetchHandler.g.preferences.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.a_2.i);
        // Load, fetch and activate are chained with thenOnSuccess, so activation happens only
        // after the earlier steps succeed. RemoteConfigLoadedListener is attached at the end.
        fetchHandler.e.load().thenContinue(fetchHandler.c, new FetchContinuation(fetchHandler, minimumInterval))
                .thenOnSuccess(executor, FetchResultContinuation.INSTANCE)
                .thenOnSuccess(fetchClient.executor, new ActivateContinuation(fetchClient))
                .addCompleteListener(new RemoteConfigLoadedListener(this));
    }
}

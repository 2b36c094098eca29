// Stand-in for Firebase Remote Config (not served): there is no server here, so fetchAndActivate
// succeeds with nothing new and every value is the default the code set.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** No fetched values were activated: the result is false, as when nothing changed. */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    private synchronized String value(String key) {
        Object v = defaults.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on"));
    }

    public long getLong(String key) {
        String v = value(key);
        try { return v == null ? 0L : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return 0L; }
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }
}

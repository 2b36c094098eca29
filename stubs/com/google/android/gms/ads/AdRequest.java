// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final java.util.Map<Class<?>, android.os.Bundle> networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = new java.util.HashMap<>(builder.networkExtras);
    }

    public android.os.Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /** Where each load's "no fill" is delivered: the main thread, as with the real SDK. */
    static void deliver(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }

    public static class Builder {
        private final java.util.Map<Class<?>, android.os.Bundle> networkExtras = new java.util.HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}

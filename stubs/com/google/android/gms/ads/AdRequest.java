// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Where each load's "no fill" is delivered: the main thread, as with the real SDK. */
    static void deliver(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            return this;
        }

        public AdRequest build() { return new AdRequest(); }
    }
}

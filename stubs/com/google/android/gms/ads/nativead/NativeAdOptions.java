// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    private final int adChoicesPlacement;

    NativeAdOptions(int adChoicesPlacement) { this.adChoicesPlacement = adChoicesPlacement; }

    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setAdChoicesPlacement(int placement) { this.adChoicesPlacement = placement; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(adChoicesPlacement); }
    }
}

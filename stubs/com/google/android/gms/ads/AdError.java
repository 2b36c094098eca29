// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}

// Stand-in for Google Mobile Ads (not served): every load ends in "no fill", so the app goes on as without ads.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();
}

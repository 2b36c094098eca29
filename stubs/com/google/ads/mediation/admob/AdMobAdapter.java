// Stand-in for Google Mobile Ads' AdMob adapter class (not served): the code names it only as the
// key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}

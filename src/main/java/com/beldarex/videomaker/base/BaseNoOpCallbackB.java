/*
 * Supplies a second interstitial show-result listener with an empty onShowResult, so results cause
 * no action.
 */
package com.beldarex.videomaker.base;

import ads.InterstitialLoader;

public final class BaseNoOpCallbackB implements InterstitialLoader.ShowResultListener {

    // The result is ignored.
    @Override
    public void onShowResult(InterstitialLoader.ShowResult showResult) {

    }
}

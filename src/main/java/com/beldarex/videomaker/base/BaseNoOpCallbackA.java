/*
 * Supplies an interstitial show-result listener whose onShowResult body is empty, so no result
 * triggers any work.
 */
package com.beldarex.videomaker.base;

import ads.InterstitialLoader;

public final class BaseNoOpCallbackA implements InterstitialLoader.ShowResultListener {

    // The result is ignored.
    @Override
    public void onShowResult(InterstitialLoader.ShowResult showResult) {

    }
}

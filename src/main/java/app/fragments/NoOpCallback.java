/*
 * Interstitial result listener that ignores every result, for shows needing no follow-up.
 */
package app.fragments;

import ads.InterstitialLoader;

public final class NoOpCallback implements InterstitialLoader.ShowResultListener {

    @Override
    public void onShowResult(InterstitialLoader.ShowResult result) {}

}

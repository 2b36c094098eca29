/*
 * Another interstitial result listener that ignores every result and takes no action afterwards.
 */
package app.fragments;

import ads.InterstitialLoader;

public final class NoOpDialogCallback implements InterstitialLoader.ShowResultListener {

    @Override
    public void onShowResult(InterstitialLoader.ShowResult result) {}

}

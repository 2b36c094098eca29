/*
 * Interstitial-ad result handler that closes a loading dialog and then runs a follow-up action,
 * whatever the result was.
 */
package app.fragments;

import ads.InterstitialLoader;

import androidx.viewbinding.ViewBinding;

import app.callbacks.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements InterstitialLoader.ShowResultListener {
    public final BaseBindingFragment<ViewBinding> fragment;
    public final LoadingDialog helper;
    public final Function0<Unit> onDone;

    public ActionCallback(BaseBindingFragment<ViewBinding> fragment, LoadingDialog helper, Function0<Unit> onDone) {
        this.fragment = fragment;
        this.helper = helper;
        this.onDone = onDone;
    }

    @Override
    public void onShowResult(InterstitialLoader.ShowResult result) {
        // The dialog is dismissed only while the fragment is still added; onDone runs even when it
        // is not.
        if (this.fragment.isAdded()) {
            this.helper.dismiss();
        }

        this.onDone.invoke();
    }
}

package app.fragments;

import ads.InterstitialLoader;

import app.callbacks.LoadingDialog;

public final class ActionCallback implements InterstitialLoader.ShowResultListener {
    public final BaseBindingFragment<t1.a_2> fragment;
    public final LoadingDialog helper;
    public final ae.a_2<sd.i_2> onDone;

    public ActionCallback(BaseBindingFragment<t1.a_2> fragment, LoadingDialog helper, ae.a_2<sd.i_2> onDone) {
        this.fragment = fragment;
        this.helper = helper;
        this.onDone = onDone;
    }

    @Override
    public void onShowResult(InterstitialLoader.ShowResult result) {
        // Dismisses the dialog only while the fragment is attached. onDone runs in every case,
        // whatever the result.
        if (this.fragment.isAdded()) {
            this.helper.dismiss();
        }

        this.onDone.invoke();
    }
}

/*
 * After an interstitial show attempt, of any outcome, returns RESULT_OK with the stored intent to
 * the caller and finishes the activity.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ads.InterstitialLoader;

public final class ResultFinishListener implements InterstitialLoader.ShowResultListener {

    public final FragmentActivity activity;

    public final Intent intent;

    public ResultFinishListener(FragmentActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onShowResult(InterstitialLoader.ShowResult flow) {
        // The result must be set before finish for the caller to receive it; the outcome in flow
        // is not read.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

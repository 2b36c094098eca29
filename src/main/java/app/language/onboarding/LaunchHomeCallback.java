/*
 * Kotlin one-argument function object passed to the interstitial ad call; when invoked it starts
 * HomeActivity in a fresh task and returns Unit.
 */
package app.language.onboarding;

import android.content.Intent;

import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LaunchHomeCallback extends Lambda implements Function1 {

    public final LanguageActivity activity;

    public LaunchHomeCallback(LanguageActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        Intent homeIntent = new Intent(this.activity, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task first, so HomeActivity
        // becomes its root and the language screen cannot be reached with Back.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(homeIntent);
        return Unit.INSTANCE;
    }
}

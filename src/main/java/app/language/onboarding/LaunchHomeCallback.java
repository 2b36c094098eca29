package app.language.onboarding;

import app.function.l_2;

import android.content.Intent;

import app.view.g_2;

import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;

import sd.i_2;

public final class LaunchHomeCallback extends g_2 implements l_2 {

    public final LanguageActivity activity;

    public LaunchHomeCallback(LanguageActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        // The boolean result is ignored, so Home always starts.
        Intent homeIntent = new Intent(this.activity, HomeActivity.class);
        // Clears the task, so Back cannot return to the language screen.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(homeIntent);
        return i_2.a;
    }
}

/*
 * Runs the launcher path the way the system would. The splash screen starts the next screen, and
 * Screens.next brings up whatever was started last. On a first run, choosing a language stores it
 * in prefs, sets the flag and changes the default locale; onboarding then takes three taps to
 * reach Home. With the flag already set, the splash screen goes straight to Home.
 */
package com.beldarex.videomaker;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdBinding;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.beldarex.videomaker.ui.preview.PreviewActivity;
import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, as the launcher runs it: each screen is printed with the texts it shows
 * (`mvn -B test -Dtest=ProgramStartTest`).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void firstRunPicksALanguageThenOnboardingThenHome() {
        LanguageActivity language = (LanguageActivity) next(startSplash());

        // The language screen's binding is cast to NativeAdBinding to reach its list and its
        // action row.
        RecyclerView list = ((NativeAdBinding) language.getBinding()).adList;
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // Français
        ((NativeAdBinding) language.getBinding()).actionRow.performClick();
        SharedPreferences prefs = prefs();
        // The choice is stored as a language code, the set flag is raised, and the process locale
        // follows.
        assertEquals("fr", prefs.getString("pref_language", ""));
        assertTrue(prefs.getBoolean("pref_language_is_set", false));
        assertEquals("fr", Locale.getDefault().getLanguage());

        Activity preview = next(language);
        assertEquals(PreviewActivity.class, preview.getClass());
        // Each of the three taps moves onboarding on by a page, and the last one starts Home.
        for (int page = 0; page < 3; page++) {
            preview.findViewById(R.id.text_next).performClick();
            idle();
        }
        assertEquals(HomeActivity.class, next(preview).getClass());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // Setting the flag before the splash screen is built makes it skip the language and
        // onboarding screens.
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        assertEquals(HomeActivity.class, next(startSplash()).getClass());
    }

    private static Activity startSplash() {
        // Unlike Screens.start, this prints the splash screen before the looper runs, so its texts
        // are captured before its delayed work starts the next screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.print(splash);
        idle();
        return splash;
    }
}

package com.beldarex.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdBinding;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.beldarex.videomaker.ui.preview.PreviewActivity;
import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, as the launcher runs it: each screen is printed with the texts it shows
 * (`mvn -B test -Dtest=ProgramStartTest`).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void firstRunPicksALanguageThenOnboardingThenHome() {
        Activity language = next(startSplash());
        assertEquals(LanguageActivity.class, language.getClass());

        RecyclerView list = ((NativeAdBinding) ((LanguageActivity) language).getBinding()).adList;
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // French
        ((NativeAdBinding) ((LanguageActivity) language).getBinding()).actionRow.performClick();
        SharedPreferences prefs = prefs();
        assertEquals("fr", prefs.getString("pref_language", ""));
        assertTrue(prefs.getBoolean("pref_language_is_set", false));
        assertEquals("fr", Locale.getDefault().getLanguage());

        Activity preview = next(language);
        assertEquals(PreviewActivity.class, preview.getClass());
        for (int page = 0; page < 3; page++) {
            preview.findViewById(R.id.text_next).performClick();
            idle();
        }
        assertEquals(HomeActivity.class, next(preview).getClass());
    }

    @Test
    public void laterRunGoesStraightHome() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        assertEquals(HomeActivity.class, next(startSplash()).getClass());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static Activity startSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        idle();
        return splash;
    }

    /** The screen the given one started, brought up as the system would and printed. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            print(screen);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

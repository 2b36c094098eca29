/*
 * Drives the settings screen under Robolectric after reaching it through the home toolbar's menu.
 * It checks the intent each entry starts, that a language change is stored and restarts home in
 * German, and that the key_update_pro broadcast hides the remove-ads row once the pro flag is
 * stored. Every test starts from settingsFromHome, and started intents are read back from the
 * Robolectric shadow of the activity that started them.
 */
package com.beldarex.videomaker.ui.setting;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdBinding;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.language.LanguageActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: Settings, opened from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Stores pref_language_is_set before home is created, so the flag is already in place when
     * home starts. The settings menu item is then fired programmatically, and Screens.next hands
     * back the activity it started, cast to the settings screen.
     */
    private static SettingActivity settingsFromHome() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        ((Toolbar) home.findViewById(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.item_setting, 0);
        return (SettingActivity) Screens.next(home);
    }

    /**
     * Clicks the view, runs Screens.idle so queued main-thread work happens, then pops the next
     * activity started by screen from its shadow. It returns null if the click started nothing,
     * and each call consumes one started intent, so successive clicks each read their own.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensWhatItSays() {
        SettingActivity settings = settingsFromHome();
        assertTrue(((TextView) settings.findViewById(R.id.textVersion)).getText().length() > 0);

        Intent share = click(settings, R.id.btnShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with ?id= followed by this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));

        Intent privacy = click(settings, R.id.btnPrivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        // The started intent carries the mail intent in EXTRA_INTENT; the mailto scheme is on the
        // inner intent's selector, not on its own data, and exactly one recipient address is
        // expected.
        Intent mail = click(settings, R.id.btnFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        assertEquals(PremiumActivity.class.getName(), click(settings, R.id.view_remove_ad).getComponent().getClassName());
    }

    @Test
    public void changingTheLanguageStoresItAndGoesHome() {
        SettingActivity settings = settingsFromHome();
        settings.findViewById(R.id.btnLanguage).performClick();
        LanguageActivity language = (LanguageActivity) Screens.next(settings);

        RecyclerView list = ((NativeAdBinding) language.getBinding()).adList;
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // Deutsch
        ((NativeAdBinding) language.getBinding()).actionRow.performClick();
        idle();
        assertEquals("de", prefs().getString("pref_language", ""));
        Activity home = Screens.next(language);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void becomingProHidesRemoveAds() {
        SettingActivity settings = settingsFromHome();
        View removeAd = settings.findViewById(R.id.view_remove_ad);
        assertEquals(View.VISIBLE, removeAd.getVisibility());
        // The flag is written before the broadcast because the screen is expected to read
        // pref_is_pro when key_update_pro arrives; idle lets the broadcast be delivered before
        // visibility is checked.
        prefs().edit().putBoolean("pref_is_pro", true).apply();
        settings.sendBroadcast(new Intent("key_update_pro"));
        idle();
        assertEquals(View.GONE, removeAd.getVisibility());
    }
}

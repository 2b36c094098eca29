/*
 * Robolectric tests that start HomeActivity, press its tool buttons, toolbar items and back button
 * or send it a broadcast, then check what follows: the intent it starts, a toast, a dialog, a menu
 * item's visibility, or the alarm and notification it posts. What Home sees is arranged up front
 * through shared preferences, granted runtime permissions and StatFs figures for the app's DCIM
 * folder, in most tests before home() creates the activity. click() drains one started intent per
 * click, so each check sees only what its own click started.
 */
package com.beldarex.videomaker.ui;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.ui.my_studio.StudioActivity;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.setting.SettingActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Job 2: Home's tools, permission and free-space gates, menu, exit dialog, daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test; apply() puts the value in the in-memory preferences at once, so the
     * activity started later already reads it as true.
     */
    @Before
    public void languageIsSet() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
    }

    /**
     * Grants the three media-read permissions and POST_NOTIFICATIONS on the shadow application;
     * tests that skip this call run with all four not granted.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Registers free-space figures for the app's folder under public DCIM, the folder name coming
     * from the app_name string. Robolectric's StatFs uses 4096-byte blocks, so 256 blocks make one
     * MB: 500 gives 128000 blocks, used alike for the total, free and available counts. The int
     * casts hold for mb up to 8388607.
     */
    private static void freeSpaceMb(long mb) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name);
        ShadowStatFs.registerStats(dir, (int) (mb * 256), (int) (mb * 256), (int) (mb * 256));
    }

    private static HomeActivity home() {
        return Screens.start(HomeActivity.class, new Intent());
    }

    /**
     * Clicks the view, lets posted work run with idle(), then takes the next started-activity
     * intent off the shadow's queue; the result is null when the click started nothing, which
     * tests use to see that a gate stopped the tool.
     */
    private static Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void sixToolsOpenTheirScreens() {
        grantStorage();
        freeSpaceMb(500);
        HomeActivity home = home();

        Intent slideshow = click(home, R.id.imageCreateVideo);
        assertEquals(SelectMediaActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals("PHOTO", slideshow.getStringExtra("MediaKind"));
        assertEquals("PHOTO_SLIDE", String.valueOf(slideshow.getSerializableExtra("ImageActionKind")));
        assertEquals("PHOTO_EDITOR", String.valueOf(click(home, R.id.imagePhotoEditor).getSerializableExtra("ImageActionKind")));
        assertEquals("TRIM", click(home, R.id.imageTrimVideo).getStringExtra("VideoActionKind"));
        assertEquals("JOIN", click(home, R.id.imageJoin).getStringExtra("VideoActionKind"));
        Intent music = click(home, R.id.imageAddMusic);
        assertEquals("VIDEO", music.getStringExtra("MediaKind"));
        assertEquals("ADD_MUSIC", music.getStringExtra("VideoActionKind"));
        assertEquals(StudioActivity.class.getName(), click(home, R.id.imageStudio).getComponent().getClassName());

        // This click bypasses click(), leaving the intent on the queue for Screens.next, whose
        // result must be a SelectMediaActivity instance.
        home.findViewById(R.id.imageCreateVideo).performClick();
        assertEquals(SelectMediaActivity.class, Screens.next(home).getClass());
    }

    @Test
    public void withoutStorageAToolAsksForItAndAPermanentNoLeadsToSettings() {
        freeSpaceMb(500);
        HomeActivity home = home();
        Intent ask = click(home, R.id.imageCreateVideo);
        // Robolectric records a runtime-permission request as a started activity with this action,
        // so click() returns it in place of a tool screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_MEDIA_IMAGES));

        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Home is handed an answer that matches the request index by index with every permission
        // denied, as the system would deliver it; idle() then runs whatever Home posts in reply.
        home.onRequestPermissionsResult(2003, asked, denied);
        idle();
        Intent settingsDialog = shadowOf(home).getNextStartedActivity();
        // resolveActivity returns null when no manifest entry matches, so this proves the started
        // intent can be opened; the intent's text is the failure message.
        assertNotNull(settingsDialog.toString(), home.getPackageManager().resolveActivity(settingsDialog, 0));
        Screens.start(AppSettingsDialogHolderActivity.class, settingsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adsFindNoFillAndHomeGoesOn() {
        grantStorage();
        freeSpaceMb(500);
        prefs().edit().putBoolean("key_has_file_saved", true).apply();
        HomeActivity home = home();
        assertEquals(SelectMediaActivity.class.getName(), click(home, R.id.imagePhotoEditor).getComponent().getClassName());
        assertEquals(StudioActivity.class.getName(), click(home, R.id.imageStudio).getComponent().getClassName());
        ((Toolbar) home.findViewById(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.item_pro, 0);
        idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageDefault).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutLoadingAd).getVisibility());
    }

    @Test
    public void tooLittleFreeSpaceStopsTheEditorButNotVideoSelection() {
        grantStorage();
        // At 150 MB the slideshow tool is refused, while the 500 MB used by the other tests lets
        // it through, so its threshold lies between the two; trim still starts a screen at the
        // same 150 MB.
        freeSpaceMb(150);
        HomeActivity home = home();
        assertNull(click(home, R.id.imageCreateVideo));
        assertEquals(home.getString(R.string.free_space_too_low), ShadowToast.getTextOfLatestToast());
        assertNotNull(click(home, R.id.imageTrimVideo));
    }

    @Test
    public void menuOpensProAndSettings() {
        HomeActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar1);
        toolbar.getMenu().performIdentifierAction(R.id.item_pro, 0);
        idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.item_setting, 0);
        idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUpdateBroadcastHidesTheProItem() {
        HomeActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar1);
        assertTrue(toolbar.getMenu().findItem(R.id.item_pro).isVisible());
        // The pro flag is written before the broadcast is sent, and idle() delivers the broadcast
        // on the main looper before the item is checked again.
        prefs().edit().putBoolean("pref_is_pro", true).apply();
        home.sendBroadcast(new Intent("key_update_pro"));
        idle();
        assertFalse(toolbar.getMenu().findItem(R.id.item_pro).isVisible());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = home();
        // Back goes through the OnBackPressedDispatcher, which here shows the exit dialog instead
        // of finishing at once.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noButton).performClick();
        assertFalse(home.isFinishing());
        // getLatestDialog is called again after the second press, so Yes is clicked on the dialog
        // shown by that press.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyReminderIsSetForEightPmAndPostsTheNotification() throws Exception {
        grantStorage();
        home();
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // HOUR_OF_DAY 20 in the default time zone together with a future trigger time means that,
        // when the test runs after 20:00, the alarm falls on a later day.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        alarm.operation.send();
        // Waits until a notification is posted, idling between naps, for at most 50 rounds of 100
        // ms, about five seconds; if none arrives, the lookup below finds nothing and the test
        // fails.
        for (int i = 0; i < 50 && shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 0; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.title_notification_request),
                shadowOf(notifications).getNotification(888).extras.getString("android.title"));
    }

    @Test
    public void proUsersGetNoReminder() {
        grantStorage();
        prefs().edit().putBoolean("pref_is_pro", true).apply();
        home();
        Context app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}

/*
 * Drives the "useful?" dialog and the dialogs after it on a running Home screen. tap clicks a view
 * in the latest dialog and then runs the main looper, so each answer's next dialog or started
 * screen is already in place for the next check. The shown list collects the boolean that each
 * showRateDialog call hands its callback, so the order of calls can be checked at once.
 */
package app.media;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.fragments.SaveImageFragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the "useful?" dialog and the rate and feedback dialogs it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Boolean> shown = new ArrayList<>();

    private HomeActivity screen() {
        // Marking the language as set makes Home open directly, without the language screen.
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        return Screens.start(HomeActivity.class, new Intent());
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void theSavedPhotoScreenAsksAndYesLeadsToTheStore() throws Exception {
        HomeActivity home = screen();
        File photo = new File(home.getFilesDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Adding the saved-photo screen with a real JPEG path is what brings up the "useful?"
        // dialog and records that a file was saved.
        SaveImageFragment saved = new SaveImageFragment();
        Bundle args = new Bundle();
        args.putString("key_photo_path", photo.getPath());
        saved.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, saved).commitNow();
        idle();
        Dialog useful = ShadowDialog.getLatestDialog();
        assertTrue(useful.isShowing());
        assertTrue(prefs().getBoolean("key_has_file_saved", false));
        // Yes closes the first dialog and opens the rate dialog. Rate then starts a store view for
        // this package and stores that the app was rated.
        tap(R.id.btn_yes);
        assertFalse(useful.isShowing());
        tap(R.id.btn_rate);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("?id=" + home.getPackageName()));
        assertTrue(prefs().getBoolean("pref_is_rated", false));

        // Once rated, a later call hands its callback false.
        RateDialog.showRateDialog(home, shown::add);
        assertEquals(List.of(false), shown);
    }

    @Test
    public void usefulNoOffersFeedbackAndWaitsThreeVideos() {
        HomeActivity home = screen();
        RateDialog.showRateDialog(home, shown::add);
        // No, then yes on the feedback dialog, starts an intent carrying the mail intent in
        // EXTRA_INTENT; its selector's data uses the mailto scheme.
        tap(R.id.btn_no);
        tap(R.id.btn_yes);
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getSelector().getData().getScheme());

        // Trace of the four callback values: true for the first dialog, false straight after the
        // feedback, still false after two created videos, and true again after the third.
        RateDialog.showRateDialog(home, shown::add);
        RateDialog.incrementCreateCount(home);
        RateDialog.incrementCreateCount(home);
        RateDialog.showRateDialog(home, shown::add);
        RateDialog.incrementCreateCount(home);
        RateDialog.showRateDialog(home, shown::add);
        assertEquals(List.of(true, false, false, true), shown);
    }
}

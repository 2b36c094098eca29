package app.media;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the "useful?" dialog and the rate and feedback dialogs it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private final List<Boolean> shown = new ArrayList<>();

    private HomeActivity screen() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        return Screens.start(HomeActivity.class, new Intent());
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void usefulYesLeadsToTheStoreAndIsNotAskedAgain() {
        HomeActivity home = screen();
        RateDialog.showRateDialog(home, shown::add);
        Dialog useful = ShadowDialog.getLatestDialog();
        tap(R.id.btn_yes);
        assertFalse(useful.isShowing());
        tap(R.id.btn_rate);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("?id=" + home.getPackageName()));
        assertTrue(prefs().getBoolean("pref_is_rated", false));

        RateDialog.showRateDialog(home, shown::add);
        assertEquals(List.of(true, false), shown);
    }

    @Test
    public void usefulNoOffersFeedbackAndWaitsThreeVideos() {
        HomeActivity home = screen();
        RateDialog.showRateDialog(home, shown::add);
        tap(R.id.btn_no);
        tap(R.id.btn_yes);
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getSelector().getData().getScheme());

        RateDialog.showRateDialog(home, shown::add);
        RateDialog.incrementCreateCount(home);
        RateDialog.incrementCreateCount(home);
        RateDialog.showRateDialog(home, shown::add);
        RateDialog.incrementCreateCount(home);
        RateDialog.showRateDialog(home, shown::add);
        assertEquals(List.of(true, false, false, true), shown);
    }
}

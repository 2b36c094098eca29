/*
 * Robolectric tests that drive the media picker opened from Home's tools, with the device's media
 * served by a fake MediaStore provider. The helpers render real JPEG and MP4 files with ffmpeg and
 * add their rows to two static lists that the provider returns; those lists are shared by every
 * test, so they are cleared before each one. home() sets a preference, grants media permissions
 * and registers disk space before starting Home, and pickerFrom() clicks a tool and waits for the
 * grid to load. The tests then tap grid cells, reorder the picked strip through its touch
 * callback, and confirm past the plan offer to the sort screen. Along the way they check the
 * picks, counts, toasts and started intents.
 */
package com.beldarex.videomaker.ui.pick_media;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.sort.SortImageFragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.HomeActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Job 4: pick media, from Home's "Create video". */
@RunWith(RobolectricTestRunner.class)
public class PickMediaTest {

    /**
     * Gives each test a fresh root for its generated media, so paths never collide between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The device's media as MediaStore lists it: rows of (_data, date_added, duration). */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so that rows added by the helpers are seen by the provider instance Robolectric
         * builds. Each row holds three values in the order of the cursor's columns: path, date
         * added and duration.
         */
        public static final List<Object[]> images = new ArrayList<>();
        public static final List<Object[]> videos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and sort order. It returns every row of one list,
         * chosen only by whether the URI text contains "images", so any other URI gets the videos.
         * Rows come back in insertion order, which is why photos() adds them newest first.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "date_added", "duration"});
            for (Object[] row : uri.toString().contains("images") ? images : videos) cursor.addRow(row);
            return cursor;
        }
        /**
         * The rest of the provider contract is unused by the picker's loading, so these return
         * null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Real JPEG photos (made by ffmpeg) in the given folders, newest first, listed in MediaStore. */
    public static List<String> photos(File root, String... folders) throws Exception {
        // Clearing first means the provider lists only this call's photos, even if a test calls
        // photos() twice.
        FakeMediaStore.images.clear();
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        List<String> paths = new ArrayList<>();
        // The date_added values are in seconds and drop by one per photo, so the first name given
        // is the newest. For a, b, c the dates are 1700000000, 1699999999 and 1699999998.
        long date = 1_700_000_000L;
        for (String name : folders) {
            File photo = new File(root, name);
            // Creates nested folders such as DCIM/Camera so that ffmpeg can write into them.
            photo.getParentFile().mkdirs();
            // Renders one 160x120 frame of ffmpeg's test pattern, with the output format taken
            // from the file extension. This is why "d.gif" in a later test becomes a real GIF. The
            // ffmpeg binary must be on the PATH.
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                    "testsrc=size=160x120", "-frames:v", "1", photo.getPath()).inheritIO().start();
            // A nonzero exit code fails the test here, instead of leaving a missing file to
            // confuse a later assertion.
            assertEquals(0, ffmpeg.waitFor());
            // Photos get a duration of 0.
            FakeMediaStore.images.add(new Object[] {photo.getPath(), date--, 0L});
            paths.add(photo.getPath());
        }
        return paths;
    }

    /** A 2 s video (with or without a sound track) in MediaStore's video list. */
    private static String video(File root, String name, boolean sound) throws Exception {
        File video = new File(root, name);
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10"));
        // A second lavfi input adds a sine audio track. Without it the file has only a video
        // stream, which the trim test relies on as "silent".
        if (sound) args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=2"));
        args.add(video.getPath());
        assertEquals(0, new ProcessBuilder(args).inheritIO().start().waitFor());
        // Every video gets the same date_added and a duration of 2000 ms. Unlike photos(), this
        // does not clear the list, so videos accumulate until the next @Before.
        FakeMediaStore.videos.add(new Object[] {video.getPath(), 1_700_000_000L, 2000L});
        return video.getPath();
    }

    /**
     * Clicks a Home tool and takes the started activity as the picker. It then polls up to 100
     * times at 50 ms (about 5 s) while the progress bar is visible, idling the main looper each
     * round so the background load can post its results. It returns even if loading never ends,
     * leaving the failure to later assertions.
     */
    private static SelectMediaActivity pickerFrom(HomeActivity home, int tool) throws Exception {
        home.findViewById(tool).performClick();
        SelectMediaActivity picker = (SelectMediaActivity) next(home);
        for (int i = 0; i < 100 && picker.mBinding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        return picker;
    }

    /** Home with storage granted and room on the disk, as a user past the first run has it. */
    public static HomeActivity home() {
        // Marks the language as chosen, as it is for a user past the first run.
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        // Grants the media read permissions and notifications at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Registers 1,000,000 total blocks, with 500,000 free and 500,000 available, for
        // DCIM/Video Maker. Free-space checks on that path therefore see room.
        ShadowStatFs.registerStats(new File(dcim, "Video Maker"), 1000000, 500000, 500000);
        return com.beldarex.videomaker.Screens.start(HomeActivity.class, new Intent());
    }

    /** The picker from Home's "Create video", its grid filled from MediaStore. */
    public static SelectMediaActivity createVideoPicker() throws Exception {
        return pickerFrom(home(), R.id.imageCreateVideo);
    }

    /**
     * The position must already be laid out, otherwise the lookup returns null and the click
     * throws. The idle runs the work the click posts.
     */
    public static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Reads the paths in strip order from the picked adapter's items.
     */
    private static List<String> picked(SelectMediaActivity picker) {
        List<String> paths = new ArrayList<>();
        for (model.FilePath item : picker.getPickedImageAdapter().items) paths.add(item.path);
        return paths;
    }

    /**
     * Both lists are static, so without this a test would see rows left by an earlier one.
     */
    @Before
    public void clearPicks() {
        FakeMediaStore.images.clear();
        FakeMediaStore.videos.clear();
    }

    @Test
    public void createVideoPicksPhotosReordersAndConfirmsToTheSortScreen() throws Exception {
        // Three photos in two folders. By date, a is the newest and c the oldest.
        List<String> photos = photos(dir.getRoot(), "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Trip/c.jpg");
        SelectMediaActivity picker = createVideoPicker();
        assertEquals("All", picker.mBinding.tvAlbumName.getText().toString());
        assertEquals(3, picker.getMediaCountAdapter().getItemCount());
        // Three folder entries, although the photos sit in only two folders.
        assertEquals(3, picker.getFolderAdapter().getItemCount());

        RecyclerView grid = picker.mBinding.rvImages;
        // Taps 0, 1, 2, then 0 again. The same photo can be picked twice, so four picks result and
        // cell 0's count becomes 2.
        tap(grid, 0);
        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 0);
        assertEquals(View.VISIBLE, picker.mBinding.viewSelected.getVisibility());
        assertEquals("Selected (4) photos", picker.mBinding.numberMediaPicked.getText().toString());
        assertEquals(2, picker.getMediaCountAdapter().getItems().get(0).count);

        // the strip: drag the first to the third place, then remove the last
        RecyclerView strip = picker.mBinding.mediaPickedListView;
        // The strip is measured and laid out by hand at 1000x200 so that view holders exist for
        // positions 0 to 3.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);
        // The helper's callback is held in a private field, read by reflection so that onMove can
        // be called directly instead of simulating a drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(picker.getPickedImageAdapter().getItemTouchHelper()))
                .onMove(strip, strip.findViewHolderForAdapterPosition(0), strip.findViewHolderForAdapterPosition(2));
        // The items at 0 and 2 trade places: strip [a, b, c, a] becomes [c, b, a, a].
        assertEquals(Arrays.asList(photos.get(2), photos.get(1), photos.get(0), photos.get(0)), picked(picker));
        // Removes the second copy of a, so a's grid count drops from 2 to 1 and the label from 4
        // to 3.
        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_remove).performClick();
        idle();
        assertEquals(1, picker.getMediaCountAdapter().getItems().get(0).count);
        assertEquals("Selected (3) photos", picker.mBinding.numberMediaPicked.getText().toString());

        SortImageFragment sort = confirmPastTheProOffer(picker);
        // The sort screen receives the strip in its edited order.
        assertEquals(Arrays.asList(photos.get(2), photos.get(1), photos.get(0)), sort.mSortAdapter.items);
    }

    @Test
    public void addMoreFromTheSortScreenHandsItsEditedListBackToTheStrip() throws Exception {
        List<String> photos = photos(dir.getRoot(), "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.jpg");
        SelectMediaActivity picker = createVideoPicker();
        tap(picker.mBinding.rvImages, 0);
        tap(picker.mBinding.rvImages, 1);
        tap(picker.mBinding.rvImages, 2);
        SortImageFragment sort = confirmPastTheProOffer(picker);

        // on the sort screen: the first photo removed, the next one replaced by its edited copy
        RecyclerView cards = sort.requireView().findViewById(R.id.recycleViewListImage);
        // Clicks the first card's badge to remove the first photo, a. The next card(cards) call
        // then returns the card for b.
        card(cards).badge.performClick();
        idle();
        card(cards).icon.performClick();
        idle();
        // The edited copy is an empty file in the temp folder; only its path matters to these
        // assertions.
        String edited = dir.newFile("edited.jpg").getPath();
        // Robolectric does not run the editor, so the test feeds its result back for the intent
        // the picker started. Index 0 names the card now first, b.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_photo_path", edited).putExtra("extra_photo_index", 0));
        idle();
        ((androidx.appcompat.widget.Toolbar) sort.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.itemAdd, 0);
        idle();
        // After Add, the strip holds the sort screen's list: edited in b's place, then c.
        assertEquals(Arrays.asList(edited, photos.get(2)), picked(picker));

        // Grid cell 0 is a, the newest. It is appended after the returned list.
        tap(picker.mBinding.rvImages, 0);
        assertEquals(Arrays.asList(edited, photos.get(2), photos.get(0)), confirmPastTheProOffer(picker).mSortAdapter.items);
    }

    public static app.binding.ImageCardBinding card(RecyclerView cards) {
        // Always takes the card at adapter position 0; after a removal, that is the next card.
        return (app.binding.ImageCardBinding) ((app.clicks.BindingViewHolder) cards.findViewHolderForAdapterPosition(0)).binding;
    }

    /**
     * Confirms the picks: a free user is offered the plans first (key_show_pro_at_save), and
     * after closing them reaches the sort screen.
     */
    public static SortImageFragment confirmPastTheProOffer(SelectMediaActivity picker) {
        // The start button opens the plan offer before any sort screen.
        picker.mBinding.startButton.performClick();
        idle();
        // No sort fragment exists while the offer is open.
        assertNull(picker.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // The next started activity must be the offer, or the cast fails.
        ProdActivity offer = (ProdActivity) next(picker);
        offer.findViewById(R.id.iv_exit).performClick();
        idle();
        assertTrue(offer.isFinishing());
        // Robolectric does not deliver the offer's result by itself, so RESULT_CANCELED is fed
        // back for the offer's own intent. Only then does the picker show the sort screen.
        shadowOf(picker).receiveResult(offer.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        return (SortImageFragment) picker.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void tooFewPicksShowTheirToastAndStay() throws Exception {
        // One photo and one silent video give each mode exactly one cell.
        photos(dir.getRoot(), "a.jpg");
        video(dir.getRoot(), "v.mp4", false);
        HomeActivity home = home();
        SelectMediaActivity picker = pickerFrom(home, R.id.imageCreateVideo);
        tap(picker.mBinding.rvImages, 0);
        picker.mBinding.startButton.performClick();
        idle();
        // One pick in photo mode is refused with a toast, and nothing is started or shown.
        assertEquals(picker.getString(R.string.select_at_least_2_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertNull(picker.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // A second picker from the same Home, in the join mode, where the grid shows the video.
        picker = pickerFrom(home, R.id.imageJoin);
        tap(picker.mBinding.rvImages, 0);
        picker.mBinding.startButton.performClick();
        idle();
        assertEquals(picker.getString(R.string.select_at_least_2_videos), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        // The join picker stays open after its refusal.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void freeUserCapIsSixtyThenTheUpgradeOverlayLeadsToThePaywall() throws Exception {
        photos(dir.getRoot(), "DCIM/Camera/a.jpg");
        SelectMediaActivity picker = createVideoPicker();
        // Taps the same photo 61 times. The strip stops at 60 and the 61st tap brings up the
        // upgrade overlay.
        for (int i = 0; i < 61; i++) tap(picker.mBinding.rvImages, 0);
        assertEquals(60, picker.getPickedImageAdapter().getItemCount());
        View premium = picker.findViewById(R.id.textGoPremium);
        assertTrue(premium.isShown());
        premium.performClick();
        // The overlay's button starts the premium screen, checked by class name.
        assertEquals("com.beldarex.videomaker.ui.premium.PremiumActivity",
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFolderShowsOnlyItsPhotosAndUnusableFilesAreLeftOut() throws Exception {
        // Only a, b and c are expected to count. The GIF, the 10-byte JPEG and the row whose file
        // does not exist should all be left out, as the count of 3 below asserts.
        photos(dir.getRoot(), "DCIM/Camera/a.jpg", "Pictures/Trip/b.jpg", "Pictures/Trip/c.jpg", "Pictures/Trip/d.gif");
        File tiny = new File(dir.getRoot(), "Pictures/Trip/tiny.jpg");
        java.nio.file.Files.write(tiny.toPath(), new byte[10]);
        FakeMediaStore.images.add(new Object[] {tiny.getPath(), 1L, 0L});
        // This row points at a file that is never created.
        FakeMediaStore.images.add(new Object[] {new File(dir.getRoot(), "gone.jpg").getPath(), 1L, 0L});
        SelectMediaActivity picker = createVideoPicker();
        assertEquals(3, picker.getMediaCountAdapter().getItemCount());

        // Opens the folder list.
        picker.mBinding.layoutShowFolder.performClick();
        idle();
        RecyclerView folders = picker.mBinding.rvFolder;
        int trip = -1;
        // Finds Trip's index by album name, since the test does not fix the folder order.
        for (int i = 0; i < picker.getFolderAdapter().getItems().size(); i++) {
            if (picker.getFolderAdapter().getItems().get(i).albumName.equals("Trip")) trip = i;
        }
        tap(folders, trip);
        // Loading a folder is asynchronous. This polls up to 50 times at 50 ms until the grid
        // holds Trip's two photos, b and c.
        for (int i = 0; i < 50 && picker.getMediaCountAdapter().getItemCount() != 2; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("Trip", picker.mBinding.tvAlbumName.getText().toString());
        assertEquals(2, picker.getMediaCountAdapter().getItemCount());
        // Choosing a folder hides the folder list.
        assertEquals(View.GONE, folders.getVisibility());
    }

    @Test
    public void homeToolsOpenThePickerInTheirModes() throws Exception {
        String photo = photos(dir.getRoot(), "a.jpg").get(0);
        String silent = video(dir.getRoot(), "silent.mp4", false);
        String withSound = video(dir.getRoot(), "sound.mp4", true);
        HomeActivity home = home();

        // photo editor: one tap opens the editor with that photo
        SelectMediaActivity picker = pickerFrom(home, R.id.imagePhotoEditor);
        // The photo editor mode selects one item, so a tap acts at once instead of picking.
        assertTrue(!picker.getMediaCountAdapter().isMultiSelect());
        tap(picker.mBinding.rvImages, 0);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(photo, editor.getStringExtra("extra_photo_path"));

        // trim: one tap probes the video and opens the trim screen, told whether it is silent
        picker = pickerFrom(home, R.id.imageTrimVideo);
        assertEquals(2, picker.getMediaCountAdapter().getItemCount());
        // Both videos share one date_added, so the test finds which cell holds the silent one
        // rather than assuming an order.
        int silentAt = picker.getMediaCountAdapter().getItems().get(0).filePath.equals(silent) ? 0 : 1;
        tap(picker.mBinding.rvImages, silentAt);
        androidx.fragment.app.Fragment trim = null;
        // Probing the video takes time. This polls up to 100 times at 50 ms for the trim fragment
        // to appear.
        for (int i = 0; i < 100 && trim == null; i++) {
            Thread.sleep(50);
            idle();
            trim = picker.getSupportFragmentManager().findFragmentById(R.id.main_container);
        }
        assertEquals(silent, trim.requireArguments().getString("extra_video_path"));
        assertTrue(trim.requireArguments().getBoolean("extra_video_silent"));

        // join: several videos go on to the join screen in the picked order
        picker = pickerFrom(home, R.id.imageJoin);
        assertTrue(picker.getMediaCountAdapter().isMultiSelect());
        // Picks the video with sound first, then the silent one.
        tap(picker.mBinding.rvImages, 1 - silentAt);
        tap(picker.mBinding.rvImages, silentAt);
        picker.mBinding.startButton.performClick();
        idle();
        Intent join = shadowOf(picker).getNextStartedActivity();
        assertTrue(join.getComponent().getClassName().endsWith("JoinVideoActivity2"));
        // This checks only that the sound video's path appears somewhere in the bundle's text, not
        // the order of the picks.
        assertTrue(join.getBundleExtra("bundle").toString().contains(withSound));
    }
}

/*
 * Robolectric tests that write real media files and matching rows in the app's SQLite tables, open
 * Studio from Home, and check its video and photo pages: list counts, the screens an item opens,
 * and what the options sheet's delete, details and share actions do to dialogs, intents and rows.
 * The files and rows are written before openStudio(), and page() then waits for each page's
 * loading to end. A minimal provider registered under MediaStore's authority answers the deletes,
 * and tearDown drops the database singleton so the next test starts with a new helper.
 */
package com.beldarex.videomaker.ui.my_studio;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.studio.dialog.MediaType;
import app.studio.dialog.StudioVideoFragment;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.service.MediaDatabase;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoViewActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: My Studio lists the saved videos and photos from the database; open, share, delete, details. */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {

    /**
     * The folder where saveVideo and savePhoto write their files, assigned again in each setUp.
     */
    private File dir;

    @Before
    public void setUp() {
        Screens.readyForTools();
        // Under the storage root the app's FileProvider shares (Robolectric keeps the public dirs elsewhere).
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Video Maker");
        // The folder must exist before FFmpeg or the JPEG stream writes into it; the mkdirs result
        // is not checked, so a folder that already exists is fine.
        dir.mkdirs();
        // The host's MediaStore, as far as Studio uses it: the items this app saved can be deleted.
        Robolectric.setupContentProvider(SavedMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * A provider whose delete always reports one row removed, for any URI and selection, and whose
     * other operations return null or 0; onCreate returns true so the provider counts as started.
     */
    public static class SavedMedia extends ContentProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Nulling the field makes the next getInstance build a fresh helper rather than reuse the
        // one bound to this test's database.
        MediaDatabase.instance = null;
    }

    @Test
    public void studioFromHomeListsTheSavedVideoAndPhotoAndOpensThem() throws Exception {
        String video = saveVideo(1);
        String photo = savePhoto(1);
        StudioActivity studio = openStudio();

        RecyclerView videos = list(page(studio, MediaType.VIDEO));
        assertEquals(1, videos.getAdapter().getItemCount());
        // The item view is clicked as a tap would be; next(studio) then gives the started
        // activity, whose intent carries the path saved above.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = next(studio);
        assertEquals(PlayVideoActivity.class, player.getClass());
        assertEquals(video, player.getIntent().getStringExtra("video_path"));

        RecyclerView photos = list(page(studio, MediaType.PHOTO));
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity viewer = next(studio);
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        assertEquals(photo, viewer.getIntent().getStringExtra("key photo path"));
    }

    @Test
    public void aRowWhoseFileIsGoneIsDroppedFromListAndDatabase() throws Exception {
        String video = saveVideo(1);
        saveVideo(2);
        // The first file is removed from disk while its row stays, and opening Studio must then
        // drop both that list item and that row, leaving one of each.
        assertTrue(new File(video).delete());
        StudioActivity studio = openStudio();

        assertEquals(1, list(page(studio, MediaType.VIDEO)).getAdapter().getItemCount());
        assertEquals(1, count("tbl_video"));
    }

    @Test
    public void deletingAPhotoRemovesItsRecordAndNoVideoRecord() throws Exception {
        saveVideo(1);
        savePhoto(1);
        StudioActivity studio = openStudio();
        RecyclerView photos = list(page(studio, MediaType.PHOTO));

        // The delete action asks first; the dialog's positive button confirms, and idle() runs the
        // removal before the counts are taken.
        option(photos, R.id.btn_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, photos.getAdapter().getItemCount());
        // Only the photo table loses its row; the video saved beside it keeps its own.
        assertEquals(0, count("tbl_image"));
        assertEquals(1, count("tbl_video"));
    }

    @Test
    public void detailsAndShareOfAVideo() throws Exception {
        String video = saveVideo(1);
        StudioActivity studio = openStudio();
        RecyclerView videos = list(page(studio, MediaType.VIDEO));

        option(videos, R.id.btn_detail);
        AlertDialog details = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String text = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains(video));
        // 00:02 matches the two-second clip, stored as 2000 ms in its row.
        assertTrue(text, text.contains("00:02"));
        details.dismiss();

        option(videos, R.id.btn_share);
        Intent share = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file is handed out through a content URI, and that URI must not expose the folder's
        // file-system path.
        assertFalse(stream.toString().contains(dir.getPath()));
    }

    // ---- helpers

    private static StudioActivity openStudio() {
        // Studio is reached the way a user gets there, through Home's studio button; next(home)
        // returns the activity started by that click.
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.imageStudio).performClick();
        return (StudioActivity) next(home);
    }

    private static StudioVideoFragment page(StudioActivity studio, MediaType type) throws InterruptedException {
        // Polls up to 100 rounds, running posted work and then sleeping 50 ms, about five seconds
        // in all, for the fragment of the wanted type whose progress bar has stopped showing; a
        // page still loading is passed over, and an AssertionError ends the wait.
        for (int i = 0; i < 100; i++) {
            idle();
            for (Fragment f : studio.getSupportFragmentManager().getFragments()) {
                if (f instanceof StudioVideoFragment && ((StudioVideoFragment) f).studioType == type
                        && ((StudioVideoFragment) f).getBinding().progressbar.getVisibility() != android.view.View.VISIBLE) {
                    return (StudioVideoFragment) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the " + type + " page did not load");
    }

    private static RecyclerView list(StudioVideoFragment page) {
        RecyclerView list = page.getBinding().recycleViewStudio;
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the first item's options sheet and taps one of its actions. */
    private static void option(RecyclerView list, int action) {
        // The first item's menu icon opens the sheet; getLatestDialog is that sheet, and the
        // action's view is clicked inside it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icOpenMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
    }

    private String saveVideo(int id) throws Exception {
        String path = new File(dir, "Video_" + id + ".mp4").getAbsolutePath();
        // FFmpeg's lavfi testsrc source renders a two-second 160x120 clip at 10 frames per second;
        // -y overwrites an existing file, and the return code 0 means success.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", path}));
        ContentValues row = new ContentValues();
        row.put("video_path", path);
        row.put("video_title", new File(path).getName());
        row.put("video_duration", 2000L);
        // The size is read after encoding, so it is the file's real length.
        row.put("video_size", new File(path).length());
        row.put("video_create_at", System.currentTimeMillis());
        row.put("video_export_type", 0);
        // The id keeps each row's URI distinct, e.g. id 2 gives .../video/media/2.
        row.put("video_uri", "content://media/external/video/media/" + id);
        database().insert("tbl_video", null, row);
        return path;
    }

    private String savePhoto(int id) throws Exception {
        String path = new File(dir, "Photo_" + id + ".jpg").getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 40x30 bitmap compressed at quality 90 gives a real JPEG for the photo row.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put("image_path", path);
        row.put("image_title", new File(path).getName());
        row.put("image_size", new File(path).length());
        row.put("image_create_at", System.currentTimeMillis());
        row.put("image_uri", "content://media/external/images/media/" + id);
        database().insert("tbl_image", null, row);
        return path;
    }

    private static SQLiteDatabase database() {
        return MediaDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private static int count(String table) {
        // The table name is joined into the SQL, and callers pass only the two fixed table names;
        // COUNT(*) returns a single row, reached by moveToFirst.
        try (Cursor c = MediaDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}

/*
 * Robolectric tests, with native graphics so bitmaps really decode and their pixels can be read,
 * that drive the photo editor: from Home through the picker to saving, and by direct intents for
 * the editor and slide modes. Each test builds its input with photo(), a small two-colour JPEG in
 * a temporary folder, starts PhotoEditorActivity and waits in loaded() until the fragment has its
 * bitmap. Tools are opened by clicking the bottom menu by position; the filter string is read from
 * the GL view's handler, and crop results travel through CroppyActivity and back as an activity
 * result. Saving, loading and cropping finish later, so the helpers wait on Screens.waitFor
 * instead of idle() alone.
 */
package com.beldarex.videomaker.ui.photo_editor.ui;

import static com.beldarex.videomaker.Screens.waitFor;
import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditorBinding;
import app.fragments.CropFragment;
import app.fragments.EffectTabsFragment;
import app.fragments.SaveImageFragment;
import app.fragments.StickerChildFragment;
import app.fragments.StickerFragment;
import app.listener.EditorMode;
import app.media2.MediaData;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.Screens;
import com.beldarex.videomaker.service.MediaDatabase;
import com.beldarex.videomaker.ui.HomeActivity;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import com.elvalia.croppylib.main.CroppyActivity;
import com.elvalia.croppylib.ui.CropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 10: the photo editor, from Home through the picker to the saved-photo screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards, so photos written there
     * never outlive one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        prefs().edit().putBoolean("pref_language_is_set", true).apply();
        // The three media-read permissions and POST_NOTIFICATIONS are granted so no permission
        // request interrupts the path from Home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // As on a device, DCIM lies in the external storage (the gallery's and the share provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Computed after the public directory is redirected, so the path lies under external
        // storage.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // 500 MB at 256 blocks of 4096 bytes per MB is 128000 blocks, given as total, free and
        // available space, well above the 150 MB that HomeTest shows is too little for the
        // slideshow tool.
        ShadowStatFs.registerStats(dir, 500 * 256, 500 * 256, 500 * 256);
        // The database helper is a singleton, which outlives the host's per-test storage.
        MediaDatabase.instance = null;
    }

    @Test
    public void photoFromHomeIsSavedToGalleryAndDatabaseThenShared() throws Exception {
        String photo = photo("photo.jpg");
        HomeActivity home = Screens.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.imagePhotoEditor).performClick();
        SelectMediaActivity picker = (SelectMediaActivity) next(home);
        // The picker's adapter is filled directly with one item for the test photo, so nothing
        // depends on the gallery's contents.
        picker.getMediaCountAdapter().setData(Collections.singletonList(
                new MediaData(0L, photo, "photo.jpg", 2, "0", "photos", 0L, 0, 0)));
        click(picker.mBinding.rvImages, 0);
        PhotoEditorActivity editor = (PhotoEditorActivity) next(picker);
        PhotoEditorFragment fragment = loaded(editor);

        // save() blocks until the saved screen is shown, so the file, gallery row and database row
        // checked next already exist.
        SaveImageFragment saved = save(editor, fragment);
        String path = saved.photoPath;
        assertTrue(path, path.contains("DCIM/Video Maker/Photo_"));
        // The gallery is read back through the content resolver; the first row's data column is a
        // file path, decoded to check that the file holds a full image of the editor bitmap's
        // width.
        try (Cursor gallery = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "_display_name", "relative_path"}, null, null, null)) {
            assertTrue(gallery.moveToFirst());
            assertEquals(new File(path).getName(), gallery.getString(1));
            assertEquals("DCIM/Video Maker", gallery.getString(2));
            assertEquals(fragment.bitmap.getWidth(), BitmapFactory.decodeFile(gallery.getString(0)).getWidth());
        }
        try (Cursor row = MediaDatabase.Companion.getInstance(editor).getReadableDatabase()
                .query("tbl_image", new String[]{"image_path"}, null, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(path, row.getString(0));
        }
        // This is the flag that HomeTest sets when it checks Home after a saved file.
        assertTrue(prefs().getBoolean("key_has_file_saved", false));

        saved.requireView().findViewById(R.id.btn_share_other).performClick();
        // The share and home intents are taken from the application's shadow, where these starts
        // are recorded.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(new File(path).getName()));
        saved.requireView().findViewById(R.id.iv_home).performClick();
        Intent homeAgain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeAgain.getComponent().getClassName());
    }

    @Test
    public void photoSavedWhileTheUserIsAwayShowsTheSavedScreenOnReturn() throws Exception {
        // The controller keeps the lifecycle in the test's hands; setup() runs it from create
        // through resume.
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class,
                editorIntent(EditorMode.PHOTO_EDITOR, 0)).setup();
        PhotoEditorActivity editor = controller.get();
        loaded(editor).getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        // Saving is started and the activity at once taken through pause, stop and a saved state,
        // so the save completes while the activity is stopped; fragment commits made after the
        // state is saved are refused unless state loss is allowed, and the test then checks the
        // saved screen is in place and resumes.
        controller.pause().stop().saveInstanceState(new Bundle());
        waitFor(() -> editor.getSupportFragmentManager().findFragmentById(R.id.frameContainerAll) instanceof SaveImageFragment);
        controller.restart().resume();
        idle();
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.frameContainerAll).isResumed());
    }

    @Test
    public void slidePhotoIsHandedBackToTheSortScreen() throws Exception {
        // Slide mode with index 3: the edited photo goes back to the caller as a result instead of
        // to the gallery.
        PhotoEditorActivity editor = open(EditorMode.PHOTO_SLIDE, 3);
        PhotoEditorFragment fragment = loaded(editor);
        fragment.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(3, result.getIntExtra("extra_photo_index", -1));
        String path = result.getStringExtra("extra_photo_path");
        assertTrue(path, path.contains("/tempImage/") && new File(path).length() > 0);
    }

    @Test
    public void slidePhotoThatCannotBeWrittenIsNotHandedBack() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_SLIDE, 3);
        PhotoEditorFragment fragment = loaded(editor);
        // A plain file stands where the temp folder goes, so the slide's JPEG cannot be written there.
        File folder = new File(editor.getExternalFilesDir(null),
                "Android/data/com.beldarex.video.photoslideshow.videomaker/tempImage");
        folder.getParentFile().mkdirs();
        // createNewFile returns true only when nothing was at the path, so the check also proves
        // the folder did not exist yet.
        assertTrue(folder.createNewFile());
        fragment.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        waitFor(editor::isFinishing);
        // The activity still finishes, but no result intent is set, so the caller gets no path.
        assertNull(shadowOf(editor).getResultIntent());
    }

    @Test
    public void filterAdjustAndCompareSetTheEngineConfig() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_EDITOR, -1);
        PhotoEditorFragment fragment = loaded(editor);
        EditorBinding binding = fragment.getBinding();
        // Bottom menu position 0 opens the effect tabs; filter position 2 sets a LUT filter.
        click(binding.recycleMenuBottom, 0);
        EffectTabsFragment tabs = (EffectTabsFragment) child(fragment, R.id.my_fragment);
        click(tabs.getFilterFragment().getBinding().getRoot().findViewById(R.id.recycleViewFilter), 2);
        String lut = config(binding);
        assertTrue(lut, lut.startsWith("@adjust lut lut/"));
        assertEquals(View.VISIBLE, binding.viewControlAdjust.getVisibility());

        // While the compare button is held down the config is empty, showing the original;
        // releasing it restores the same LUT string.
        binding.btnOriginal.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals("", config(binding));
        binding.btnOriginal.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(lut, config(binding));

        // Back closes the filter panel so the next menu tap reaches the adjust tool at position 1.
        editor.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(binding.recycleMenuBottom, 1);
        SeekBar seekBar = binding.seekBar;
        seekBar.setProgress(75);
        // setProgress reports fromUser false to a listener, so the listener is called by hand with
        // true, as a drag would report it; progress 75 must then give brightness 0.5.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 75, true);
        String adjusted = config(binding);
        assertTrue(adjusted, adjusted.contains("@adjust brightness 0.5 "));
    }

    @Test
    public void paidFilterShowsTheProOverlayAndBackTakesItAway() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_EDITOR, -1);
        PhotoEditorFragment fragment = loaded(editor);
        click(fragment.getBinding().recycleMenuBottom, 0);
        EffectTabsFragment tabs = (EffectTabsFragment) child(fragment, R.id.my_fragment);
        // Position 12 in the filter list brings up the pro overlay.
        click(tabs.getFilterFragment().getBinding().getRoot().findViewById(R.id.recycleViewFilter), 12);
        assertTrue(fragment.getProLayoutShown());

        editor.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(fragment.getProLayoutShown());
        // Back clears the overlay and resets the choice to NONE with an empty config, so the paid
        // filter is not left applied.
        assertEquals("NONE", fragment.lookupData.title);
        assertEquals("", config(fragment.getBinding()));
    }

    @Test
    public void rotateFlipAndManualCrop() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_EDITOR, -1);
        PhotoEditorFragment fragment = loaded(editor);
        // Position 4 opens the crop tools. The photo's left half is red, so the pixel at x 5 is
        // checked on the red channel, which JPEG noise leaves well above 200.
        click(fragment.getBinding().recycleMenuBottom, 4);
        View crop = child(fragment, R.id.layout_crop).requireView();
        int width = fragment.bitmap.getWidth();
        int height = fragment.bitmap.getHeight();
        assertTrue(Color.red(fragment.bitmap.getPixel(5, height / 2)) > 200);

        crop.findViewById(R.id.btn_horizontal).performClick();
        // A horizontal flip moves the blue half to the left, so the same pixel turns blue.
        assertTrue(Color.blue(fragment.bitmap.getPixel(5, height / 2)) > 200);
        crop.findViewById(R.id.btn_rotate_left).performClick();
        // A quarter turn swaps the sides, so a bitmap loaded at 200x100 becomes 100x200.
        assertEquals(height, fragment.bitmap.getWidth());
        assertEquals(width, fragment.bitmap.getHeight());

        crop.findViewById(R.id.btn_crop).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CroppyActivity.class.getName(), request.getComponent().getClassName());
        // The crop request is replayed by building CroppyActivity from the recorded intent, then
        // waiting for its progress view to go before Apply is pressed.
        CroppyActivity croppy = Robolectric.buildActivity(CroppyActivity.class, request).setup().get();
        waitFor(() -> croppy.findViewById(R.id.progressCrop).getVisibility() == View.GONE);
        croppy.findViewById(R.id.btnApplyCrop).performClick();
        waitFor(croppy::isFinishing);
        Intent result = shadowOf(croppy).getResultIntent();
        String cropped = result.getStringExtra(CroppyActivity.CROPPED_IMAGE_PATH_RESULT_KEY);
        assertTrue(new File(cropped).length() > 0);

        Bitmap before = fragment.bitmap;
        // The crop result is fed back to the editor as an activity result; the bitmap field is
        // replaced once the cropped file has loaded, detected by reference against the one held
        // before.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        waitFor(() -> fragment.bitmap != before);
        assertEquals(View.GONE, fragment.getBinding().progressbar.getVisibility());
    }

    @Test
    public void draggingTheFrameEdgeOfAWideThinPhotoKeepsItOnTheImage() throws Exception {
        File wide = new File(tmp.getRoot(), "wide.jpg");
        // A 2000x50 red frame, 40 times wider than high, so fitting it to the view leaves it only
        // a few pixels high.
        Screens.ffmpeg("-f", "lavfi", "-i", "color=c=red:s=2000x50", "-frames:v", "1", wide.getPath());
        PhotoEditorActivity editor = Screens.start(PhotoEditorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoEditorActivity.class).putExtra("extra_photo_path", wide.getPath()).putExtra("extra_photo_type", EditorMode.PHOTO_EDITOR));
        PhotoEditorFragment fragment = loaded(editor);
        click(fragment.getBinding().recycleMenuBottom, 4);
        child(fragment, R.id.layout_crop).requireView().findViewById(R.id.btn_crop).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        CroppyActivity croppy = Robolectric.buildActivity(CroppyActivity.class, request).setup().get();
        waitFor(() -> croppy.findViewById(R.id.progressCrop).getVisibility() == View.GONE);

        // The photo is fitted a few pixels high, lower than the frame's minimum size: its middle
        // lies on the frame's top edge, which is dragged down.
        CropView frame = croppy.findViewById(R.id.cropView);
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, a move 20 px lower and up at that spot, all with the same event time and no meta
        // state, make one drag of the frame's top edge.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 20, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + 20, 0));
        // The crop top stays at 0, within 0.001, so the edge did not leave the image, and Croppy
        // is still open.
        assertEquals(0f, frame.getCropSaveData().getTop(), 0.001f);
        assertFalse(croppy.isFinishing());
    }

    @Test
    public void textAndAssetStickersAreAddedToThePhoto() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_EDITOR, -1);
        PhotoEditorFragment fragment = loaded(editor);
        // The surrounding spaces are trimmed, leaving Hello as the sticker text.
        addText(editor, fragment, "  Hello ");
        idle();
        assertEquals(1, fragment.getBinding().stickerView.getStickersList().size());
        assertEquals("Hello", ((app.sticker.TextSticker) fragment.getBinding().stickerView.getStickersList().get(0)).text);

        // Back closes the text tool so the sticker menu at position 2 can be opened.
        editor.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(fragment.getBinding().recycleMenuBottom, 2);
        StickerFragment stickers = (StickerFragment) child(fragment, R.id.my_fragment);
        idle();
        StickerChildFragment page = (StickerChildFragment) stickers.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = page.requireView().findViewById(R.id.recycleViewSticker);
        click(grid, 0);
        // Tapping the first cell selects it; its icon is then tapped to add the sticker, making
        // two stickers with the text.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageIcon).performClick();
        assertEquals(2, fragment.getBinding().stickerView.getStickersList().size());
    }

    @Test
    public void styleToolOfANewTextShowsTheDefaultLineSpacingAtZero() throws Exception {
        PhotoEditorActivity editor = open(EditorMode.PHOTO_EDITOR, -1);
        PhotoEditorFragment fragment = loaded(editor);
        addText(editor, fragment, "Hello");
        // The background button opens the style panel; the line-spacing bar of a new text starts
        // at 0.
        child(fragment, R.id.my_fragment).requireView().findViewById(R.id.btn_background).performClick();
        SeekBar lineSpacing = child(fragment, R.id.my_fragment).requireView().findViewById(R.id.seekbar_line_spacing);
        assertEquals(0, lineSpacing.getProgress());
    }

    // ---- helpers

    /** The text tool: the text is typed and accepted. */
    private static void addText(PhotoEditorActivity editor, PhotoEditorFragment fragment, String text) {
        // Position 3 opens the text tool, whose input fragment sits in the activity's main
        // container rather than among the editor fragment's children.
        click(fragment.getBinding().recycleMenuBottom, 3);
        Fragment input = editor.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((EditText) input.requireView().findViewById(R.id.edit_text)).setText(text);
        input.requireView().findViewById(R.id.btn_accept).performClick();
    }

    private PhotoEditorActivity open(EditorMode mode, int index) throws Exception {
        return Screens.start(PhotoEditorActivity.class, editorIntent(mode, index));
    }

    /** The editor's intent for the test photo in the given mode, at the given slide index. */
    private Intent editorIntent(EditorMode mode, int index) throws Exception {
        // Each call writes photo.jpg afresh in the temporary folder, and -1 is passed as index
        // where no slide is being edited.
        return new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("extra_photo_path", photo("photo.jpg"))
                .putExtra("extra_photo_index", index)
                .putExtra("extra_photo_type", mode);
    }

    private static PhotoEditorFragment loaded(PhotoEditorActivity editor) throws InterruptedException {
        // The fragment is looked up right after start, then waited on until its bitmap is set,
        // which happens once the photo has loaded.
        PhotoEditorFragment fragment = (PhotoEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> fragment.bitmap != null);
        return fragment;
    }

    private static SaveImageFragment save(PhotoEditorActivity editor, PhotoEditorFragment fragment) throws InterruptedException {
        fragment.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        // Waits until the saved screen has replaced the container's fragment, which happens after
        // the save finishes.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentById(R.id.frameContainerAll) instanceof SaveImageFragment);
        return (SaveImageFragment) editor.getSupportFragmentManager().findFragmentById(R.id.frameContainerAll);
    }

    private static Fragment child(PhotoEditorFragment fragment, int container) {
        // idle() first lets pending child transactions run, so a tool opened by the last click is
        // found; assertNotNull stops the test if it is not.
        idle();
        Fragment child = fragment.getChildFragmentManager().findFragmentById(container);
        assertNotNull(child);
        return child;
    }

    private static String config(EditorBinding binding) {
        // The filter string held by the GL view's image handler; the tests read an empty string as
        // no filter applied.
        return binding.imageGLSurfaceView.getImageHandler().filterConfig;
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
    }

    private static void click(RecyclerView list, int position) {
        idle();
        // The list is measured and laid out at an exact 1080x1920 so it binds view holders,
        // scrolled to the position, then laid out again so the holder there is bound before it is
        // clicked; without the second pass a scrolled-to item could have no holder and the lookup
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A 200x100 JPEG, red on the left half and blue on the right. */
    private String photo(String name) throws Exception {
        // The left half, x 0 to 99, stays red and x 100 to 199 is painted blue, which gives the
        // flip test its colour to check at x 5; quality 95 keeps the colours close to pure.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }
}

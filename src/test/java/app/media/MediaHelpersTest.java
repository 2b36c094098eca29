/*
 * Checks the shared bitmap, file and ad-count helpers under Robolectric with real pixel work.
 * Bitmaps are made in memory or written as JPEGs into a per-test temporary folder and fed to
 * BitmapUtils. Paths and times go through FileUtils. The ad test drives the single
 * AppUtils.INSTANCE through one context, so each call sees the count the calls before it left.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 10: the shared media helpers the photo editor rests on (bitmaps, paths, the ad interval of a save). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaHelpersTest {

    /**
     * A new folder for each test, removed after it, holds the JPEGs and the broken file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void photoIsTurnedUprightByItsExifOrientation() throws Exception {
        // A 40x20 landscape JPEG is written first and its EXIF orientation is tagged afterwards,
        // so the pixels stay landscape and only the tag asks for a turn.
        File photo = tmp.newFile("portrait.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // A 90-degree turn swaps the sides, so the upright result is 20 wide and 40 tall.
        Bitmap upright = BitmapUtils.decodeRotatedBitmap(photo.getPath());
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());

        // newFile creates an empty file that cannot be decoded, and the helper answers with a
        // black bitmap 1080 wide rather than failing; the pixel at 500,500 lies inside it.
        Bitmap unreadable = BitmapUtils.decodeRotatedBitmap(tmp.newFile("broken.jpg").getPath());
        assertEquals(1080, unreadable.getWidth());
        assertEquals(Color.BLACK, unreadable.getPixel(500, 500));
    }

    @Test
    public void scalingFillsOrFitsTheSquare() {
        // Fill scales the shorter side up to the target: 200 to 1080 is a factor of 5.4, so 400
        // becomes 2160.
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Bitmap filled = BitmapUtils.scaleToFill(wide, 1080);
        assertEquals(2160, filled.getWidth());
        assertEquals(1080, filled.getHeight());
        // Fit scales the longer side down to the target: 2000 to 1080 is 0.54, so 1000 becomes
        // 540. A 400x200 bitmap already fits, and the same instance comes back.
        Bitmap fitted = BitmapUtils.scaleToFit(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 1080);
        assertEquals(1080, fitted.getWidth());
        assertEquals(540, fitted.getHeight());
        assertTrue(BitmapUtils.scaleToFit(wide, 1080) == wide);
    }

    @Test
    public void pathsNamesAndTimes() throws Exception {
        // A file URI yields its path. The extension is taken from the last dot, and a name with no
        // dot falls back to .mp4.
        assertEquals("/x/c.jpg", FileUtils.getRealPathFromUri(app, Uri.parse("file:///x/c.jpg")));
        assertEquals(".png", FileUtils.getFileExtension("a.b.png"));
        assertEquals(".mp4", FileUtils.getFileExtension("noext"));
        // 3723456 ms is 1 h, 2 min, 3 s and 456 ms, printed with tenths only: 01:02:03.4.
        assertEquals("01:02:03.4", FileUtils.formatTime(3723456));
        File dir = new File(FileUtils.getTempImageDirPath(app));
        assertTrue(new File(dir, "sub").mkdirs() && new File(dir, "sub/a.jpg").createNewFile());
        // The folder holds a subfolder with a file inside, so it can only go if the delete
        // recurses.
        assertTrue(FileUtils.deleteRecursively(dir));
        assertFalse(dir.exists());
    }

    @Test
    public void anAdMissedAtASaveIsOfferedAgainNextTime() {
        Context context = app;
        // One save leaves the count below an interval of 4, and three more saves reach it.
        AppUtils.INSTANCE.incrementActivityCount(context);
        assertFalse(AppUtils.INSTANCE.isIntervalReached(context, 4));
        AppUtils.INSTANCE.incrementActivityCount(context);
        AppUtils.INSTANCE.incrementActivityCount(context);
        AppUtils.INSTANCE.incrementActivityCount(context);
        assertTrue(AppUtils.INSTANCE.isIntervalReached(context, 4));
        // no ad could be shown: the count steps back, so the next save reaches the interval again
        AppUtils.INSTANCE.decrementActivityCount(context, 4);
        assertFalse(AppUtils.INSTANCE.isIntervalReached(context, 4));
        AppUtils.INSTANCE.incrementActivityCount(context);
        assertTrue(AppUtils.INSTANCE.isIntervalReached(context, 4));
        // An Application with nothing set up is expected to give the default of 4.
        assertEquals(4L, AppUtils.INSTANCE.getConfigDuration(new Application()));
    }
}

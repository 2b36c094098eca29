/*
 * loadBitmap paints the background into a new square bitmap, then decode samples the photo down
 * and rotates it, and fit gives the centred rectangle it is drawn into. All helpers are private
 * and static, and each call returns a newly created bitmap, while the decoded photo is recycled
 * inside loadBitmap.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Loads one slide image for the exporter as a square texture: the photo, turned upright by its
 * EXIF orientation and fitted whole into size x size, over the background (the background image
 * scaled to fill the square, or else the colour).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Bitmap loadBitmap(String path, int size, Bitmap background, int color) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (background != null) {
            // fill example: a 1080x1920 background for size 720 scales by max(0.667, 0.375)=0.667
            // to 720x1280, drawn from top -280 to 1000, so the canvas crops it.
            canvas.drawBitmap(background, null, fill(background.getWidth(), background.getHeight(), size), paint);
        } else {
            canvas.drawColor(color);
        }
        Bitmap image = decode(path, size);
        // A file that cannot be decoded yields null, and the result is then just the background.
        if (image != null) {
            canvas.drawBitmap(image, null, fit(image.getWidth(), image.getHeight(), size), paint);
            // The photo's pixels are already drawn into out, so it is recycled at once to free its
            // memory.
            image.recycle();
        }
        return out;
    }

    // Decodes at the largest power-of-two reduction that keeps both sides at least size.
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: 4000x3000 with size 720 passes at 2 (2000, 1500) and 4 (1000, 750) but not 8
        // (500), so the file is decoded at 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= size && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = rotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself, which must then not be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int rotation(String path) {
        try {
            // Mirrored orientations fall to the default and are not corrected; only the three pure
            // rotations turn the image.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF block is treated as upright rather than failing the load.
            return 0;
        }
    }

    // Whole image inside the square, centred.
    private static RectF fit(int width, int height, int size) {
        // Example: the 1000x750 photo in 720 scales by min(0.72, 0.96)=0.72 to 720x540, placed
        // from top 90 to 630.
        float scale = Math.min((float) size / width, (float) size / height);
        float w = width * scale;
        float h = height * scale;
        return new RectF((size - w) / 2f, (size - h) / 2f, (size + w) / 2f, (size + h) / 2f);
    }

    // Square covered, overflow cropped equally on both sides.
    private static RectF fill(int width, int height, int size) {
        float scale = Math.max((float) size / width, (float) size / height);
        float w = width * scale;
        float h = height * scale;
        return new RectF((size - w) / 2f, (size - h) / 2f, (size + w) / 2f, (size + h) / 2f);
    }
}

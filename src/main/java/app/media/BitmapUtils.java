/*
 * Holds static helpers that load, orient, scale, fill and blur bitmaps for building square frames.
 * decodeRotatedBitmap reads a file and corrects it with its EXIF orientation, using rotate. It
 * falls back to createBlackBitmap when anything fails. The scale helpers size an image against one
 * square side: scaleToFill covers the square and scaleToFit fits inside it. createColorBitmap and
 * blurBitmap make plain or blurred backgrounds. rotate, scaleToFill and blurBitmap catch their own
 * errors and can return null.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.beldarex.videomaker.application.VideoMakerApplication;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {
    public static final Bitmap decodeRotatedBitmap(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        try {
            // decodeFile returns null for an unreadable file. The null check then throws, and the
            // catch below turns that into a black bitmap.
            Bitmap decodeFile = BitmapFactory.decodeFile(new File(filePath).getAbsolutePath());
            Intrinsics.checkNotNullExpressionValue(decodeFile, "bitmap");
            ExifInterface exifInterface = new ExifInterface(filePath);
            // Defaults to 1, normal orientation, when the tag is absent.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
            Bitmap bitmap = null;
            // Per the EXIF standard, values 3, 6 and 8 need 180°, 90° and 270° clockwise turns.
            // Every other value, including the mirrored ones, leaves the image as decoded.
            if (attributeInt != 3) {
                if (attributeInt != 6) {
                    if (attributeInt == 8) {
                        bitmap = rotate(decodeFile, 270.0f);
                    }
                } else {
                    bitmap = rotate(decodeFile, 90.0f);
                }
            } else {
                bitmap = rotate(decodeFile, 180.0f);
            }
            // rotate returns null on failure, and then the unrotated bitmap is kept.
            if (bitmap != null) {
                decodeFile = bitmap;
            }
            return decodeFile;
        } catch (Exception unused) {
            return createBlackBitmap();
        }
    }

    public static final Bitmap createBlackBitmap() {
        // Always a 1080×1080 ARGB_8888 image. The loops below paint it pixel by pixel, which is
        // 1,166,400 setPixel calls.
        Bitmap createBitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)");
        int width = createBitmap.getWidth();
        for (int x = 0; x < width; x++) {
            int height = createBitmap.getHeight();
            for (int y = 0; y < height; y++) {
                createBitmap.setPixel(x, y, Color.BLACK);
            }
        }
        return createBitmap;
    }

    public static final Bitmap rotate(Bitmap bitmap, float degrees) {
        Bitmap rotated = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Rotating about the origin with the full source rectangle; createBitmap shifts the
            // result so it is not clipped. Passing true turns on bilinear filtering.
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            return rotated;
        }
    }

    public static final Bitmap scaleToFill(Bitmap bitmap, float size) {
        Bitmap scaled = null;
        try {
            // Takes the larger of the two ratios so the shorter side reaches size and the longer
            // side overflows. For 2000×1000 and size 1080 the ratios are 0.54 and 1.08, giving
            // 2160×1080.
            float max = Math.max(size / ((float) bitmap.getWidth()), size / ((float) bitmap.getHeight()));
            int width = (int) (((float) bitmap.getWidth()) * max);
            int height = (int) (((float) bitmap.getHeight()) * max);
            scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when scaling fails, for example on a zero-sized bitmap.
            return scaled;
        }
    }

    public static final Bitmap scaleToFit(Bitmap bitmap, float size) {
        // Images with both sides under size are returned as the same object, unscaled. Only one
        // that reaches size on some side is shrunk.
        if (bitmap.getWidth() < size && bitmap.getHeight() < size) {
            return bitmap;
        }
        // The smaller ratio keeps the whole image inside the square. For 2000×1000 and size 1080
        // the ratio is 0.54, giving 1080×540; the int casts truncate.
        float min = Math.min(size / ((float) bitmap.getWidth()), size / ((float) bitmap.getHeight()));
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * min), (int) (((float) bitmap.getHeight()) * min), true);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(\n    \u2026           true\n        )");
        return createScaledBitmap;
    }

    /**
     * Makes a size×size square filled with one color by drawing a full-bounds rectangle.
     */
    public static final Bitmap createColorBitmap(int color, int size) {
        Rect rect = new Rect(0, 0, size, size);
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(rect.width(\u2026 Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(rect, paint);
        return createBitmap;
    }

    public static final Bitmap blurBitmap(Bitmap bitmap, float radius) {
        Bitmap result = null;
        // A null input yields null without touching RenderScript.
        if (bitmap == null) {
            return null;
        }
        try {
            // The application context is used, so the blur does not tie up an activity.
            RenderScript script = RenderScript.create(VideoMakerApplication.getAppContext());
            Intrinsics.checkNotNullExpressionValue(script, "create(VideoMakerApplication.getContext())");
            Allocation input = Allocation.createFromBitmap(script, bitmap);
            Intrinsics.checkNotNullExpressionValue(input, "createFromBitmap(rsScript, bm)");
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            Intrinsics.checkNotNullExpressionValue(blurScript, "create(rsScript, Element.U8_4(rsScript))");
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25. Values outside that range
            // throw, which the catch turns into a null return.
            blurScript.setRadius(radius);
            blurScript.setInput(input);
            // From here on a failure returns this blank bitmap, not null, since result is already
            // set.
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation output = Allocation.createTyped(script, input.getType());
            blurScript.forEach(output);
            output.copyTo(result);
            script.destroy();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}

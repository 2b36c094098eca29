/*
 * Renders an image file into a square ARGB bitmap for a slideshow frame using the BitmapUtils
 * helpers. The side is 1080, or the image's longer side when both sides are under 1080. Display
 * mode 1 centers the fitted image over a blurred enlarged copy or a solid color. Any other mode
 * centers the image scaled to cover the square. A missing file yields a plain black 1080 square.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;

import model.SpeedSetting;

import kotlin.jvm.internal.Intrinsics;

public final class ImageComposer {
    public static final Bitmap composeImage(String path, int display, SpeedSetting speedSetting, int backgroundColor) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(display, "display");
        boolean exists = new File(path).exists();
        int size = 1080;
        Bitmap bitmap;
        if (exists) {
            Bitmap source = BitmapUtils.decodeRotatedBitmap(path);
            // A 800×600 image gives an 800 square. A 1200×600 image keeps 1080, since not both
            // sides are below it.
            if (source.getWidth() < 1080 && source.getHeight() < 1080) {
                size = Math.max(source.getWidth(), source.getHeight());
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(outBitmapSi\u2026 Bitmap.Config.ARGB_8888)");
            Bitmap background;
            Bitmap foreground;
            // Display mode 1 fits the image over a blurred copy or a solid color
            if (display == 1) {
                if (speedSetting != null) {
                    background = BitmapUtils.blurBitmap(BitmapUtils.scaleToFill(source, ((float) size) + 100), speedSetting.speed);
                } else {
                    background = BitmapUtils.createColorBitmap(backgroundColor, size);
                }
                foreground = BitmapUtils.scaleToFit(source, (float) size);
            } else {
                // In other modes the image covers the square. Its overflowing sides are cropped by
                // the canvas when it is drawn centered.
                foreground = BitmapUtils.scaleToFill(source, (float) size);
                background = null;
            }
            Canvas canvas = new Canvas(bitmap);
            // An opaque black base fills any area that the layers leave uncovered or transparent.
            canvas.drawARGB(255, 0, 0, 0);
            if (background != null) {
                // Centering uses (size − width)/2, which is negative when a layer is larger, so it
                // spreads evenly past both edges.
                canvas.drawBitmap(background, ((float) (size - background.getWidth())) / 2.0f, ((float) (size - background.getHeight())) / 2.0f, (Paint) null);
            }
            // Null when scaling failed or the blur gave null, and then only the black base or
            // background shows.
            if (foreground != null) {
                canvas.drawBitmap(foreground, ((float) (size - foreground.getWidth())) / 2.0f, ((float) (size - foreground.getHeight())) / 2.0f, (Paint) null);
            }
        } else {
            // With no file, the same black 1080 square as BitmapUtils.createBlackBitmap is drawn
            // with a single rectangle.
            Rect rect = new Rect(0, 0, 1080, 1080);
            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(rect.width(\u2026 Bitmap.Config.ARGB_8888)");
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            canvas.drawRect(rect, paint);
        }
        return bitmap;
    }
}

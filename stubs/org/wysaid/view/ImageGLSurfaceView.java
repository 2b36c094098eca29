// Stand-in for gpuimage-plus (org.wysaid): the native GL filter engine is not served here, so
// this plain view draws the image as given (display mode respected) and keeps the filter config
// it is set; the result bitmap is a copy of the image. The images a config names ("lut file.png")
// are still loaded and handed back through CGENativeLibrary's callback. Only the members the app
// calls.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends View {
    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private CGEImageHandler imageHandler;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Null until the view is attached, as the real handler is null until the surface exists. */
    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
            OnSurfaceCreatedCallback callback = surfaceCreatedCallback;
            if (callback != null) {
                callback.surfaceCreated();
            }
        }
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageHandler == null) {
            return;
        }
        imageHandler.image = bitmap;
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        if (imageHandler == null) {
            return;
        }
        imageHandler.filterConfig = config == null ? "" : config;
        // The engine reads each image the config names, then hands it back.
        String[] words = imageHandler.filterConfig.trim().split("\\s+");
        for (int i = 0; i + 1 < words.length; i++) {
            if (words[i].equals("lut")) {
                CGENativeLibrary.loadImageOK(CGENativeLibrary.loadImage(words[i + 1]));
            }
        }
        invalidate();
    }

    /** Kept with the config; the plain view draws the image unfiltered. */
    public void setFilterIntensity(float intensity) {
        if (imageHandler != null) {
            imageHandler.intensity = intensity;
        }
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    /** Hands a copy of the current image to the callback, or null when there is none. */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Bitmap image = imageHandler == null ? null : imageHandler.image;
                callback.get(image == null || image.isRecycled() ? null : image.copy(Bitmap.Config.ARGB_8888, true));
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = imageHandler == null ? null : imageHandler.image;
        if (image == null || image.isRecycled() || image.getWidth() == 0 || image.getHeight() == 0) {
            return;
        }
        float viewW = getWidth();
        float viewH = getHeight();
        float w = viewW;
        float h = viewH;
        if (displayMode != DisplayMode.DISPLAY_SCALE_TO_FILL) {
            float scaleW = viewW / image.getWidth();
            float scaleH = viewH / image.getHeight();
            float scale = displayMode == DisplayMode.DISPLAY_ASPECT_FIT ? Math.min(scaleW, scaleH) : Math.max(scaleW, scaleH);
            w = image.getWidth() * scale;
            h = image.getHeight() * scale;
        }
        drawRect.set((viewW - w) / 2f, (viewH - h) / 2f, (viewW + w) / 2f, (viewH + h) / 2f);
        canvas.drawBitmap(image, null, drawRect, paint);
    }
}

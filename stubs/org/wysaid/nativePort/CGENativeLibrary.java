// Stand-in for gpuimage-plus (org.wysaid), whose native GL filter engine is not served here.
// It keeps the image loader the app registers; ImageGLSurfaceView asks it for the images a filter
// config names. Only the members the app calls.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }

    /** Loads a named image through the registered callback, or null without one. */
    public static Bitmap loadImage(String name) {
        LoadImageCallback callback = loadImageCallback;
        return callback == null ? null : callback.loadImage(name, loadImageArg);
    }

    /** Hands a loaded image back to the callback once the engine is done with it. */
    public static void loadImageOK(Bitmap bmp) {
        LoadImageCallback callback = loadImageCallback;
        if (callback != null && bmp != null) {
            callback.loadImageOK(bmp, loadImageArg);
        }
    }
}

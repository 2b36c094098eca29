// Stand-in for gpuimage-plus (org.wysaid): the image handler of an ImageGLSurfaceView, which
// exists once the view's surface does. It holds the current image, filter config and intensity.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public Bitmap image;
    public String filterConfig = "";
    public float intensity = 1.0f;
}

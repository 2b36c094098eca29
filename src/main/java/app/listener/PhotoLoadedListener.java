package app.listener;

import android.graphics.Bitmap;

import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Carries the fragment and the bitmap for the GL view. Both are fixed at construction.
 */
public final class PhotoLoadedListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {

    public final PhotoEditorFragment photoEditor;

    public final Bitmap bitmap;

    public PhotoLoadedListener(PhotoEditorFragment photoEditor, Bitmap bitmap) {
        this.photoEditor = photoEditor;
        this.bitmap = bitmap;
    }

    @Override
    public void surfaceCreated() {
        // The surface exists now, so the GL view can take the bitmap it could not take before.
        PhotoEditorFragment.bindingOf(photoEditor).imageGLSurfaceView.setImageBitmap(bitmap);
    }
}

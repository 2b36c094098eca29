package app.listener;

import android.view.ViewGroup;

import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;

public final class ViewTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind chooses the cast of target: 0 is PhotoEditorFragment, 1 is PlayVideoActivity. (Its
        // other kind acted on an ExoPlayer UI view, a library internal that nothing builds.)
        switch (kind) {
            case 0:
                PhotoEditorFragment fragment = (PhotoEditorFragment) target;
                // Any exception, such as a null bitmap, is printed, and the resize is skipped.
                try {
                    // Fit the preview views to the bitmap's aspect ratio inside the container.
                    float scaleHor = fragment.getBinding().previewContainer.getWidth() * 1f / fragment.bitmap.getWidth();
                    float scaleVer = fragment.getBinding().previewContainer.getHeight() * 1f / fragment.bitmap.getHeight();
                    // The smaller scale keeps the whole bitmap inside the container. Example: a
                    // 1080x1200 container and a 2000x1000 bitmap give 0.54 and 1.2, so the size is
                    // 1080x540.
                    float scale = Math.min(scaleHor, scaleVer);

                    // The int cast truncates, so a side can come out one pixel short.
                    int width = (int) (fragment.bitmap.getWidth() * scale);
                    int height = (int) (fragment.bitmap.getHeight() * scale);

                    ViewGroup.LayoutParams params = fragment.getBinding().imageGLSurfaceView.getLayoutParams();
                    params.width = width;
                    params.height = height;

                    fragment.getBinding().imageGLSurfaceView.setLayoutParams(params);
                    fragment.getBinding().imageGLSurfaceView.invalidate();

                    // The overlay gets the same size as the image so the two stay aligned.
                    ViewGroup.LayoutParams overlayParams = fragment.getBinding().stickerView.getLayoutParams();
                    overlayParams.width = width;
                    overlayParams.height = height;

                    fragment.getBinding().stickerView.setLayoutParams(overlayParams);
                    fragment.getBinding().stickerView.invalidate();
                } catch (Exception e) {e.printStackTrace();}
                return;
            case 1:
                PlayVideoActivity activity = (PlayVideoActivity) target;
                // Reads the play button's current width. Before layout this is 0.
                activity.getBinding().controllerView.setRemoveWidth(activity.getBinding().playButton.getWidth());
                return;
        }
    }
}

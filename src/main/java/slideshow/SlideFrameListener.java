package slideshow;

import android.opengl.GLSurfaceView;

import app.renderer.ImageSlideRenderer;

/**
 * Hands the preview's frames to the slide renderer and asks the GL view to draw them. While a
 * seek is pending, the next frame is the seek's result: its bitmaps are uploaded again even when
 * the slide is the same.
 */
public final class SlideFrameListener {
    private final GLSurfaceView view;
    private final ImageSlideRenderer renderer;
    private boolean ready = true;
    private boolean seekPending;

    public SlideFrameListener(GLSurfaceView view, ImageSlideRenderer renderer) {
        this.view = view;
        this.renderer = renderer;
    }

    /** Draws frame; reload uploads its bitmaps again even when they were drawn before. */
    public void onFrame(SlideFrame frame, boolean reload) {
        if (frame == null) {
            return;
        }
        renderer.setFrame(frame, reload || seekPending);
        seekPending = false;
        if (ready) {
            view.requestRender();
        }
    }

    /** While not ready, frames are kept but not drawn; becoming ready draws the last one. */
    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            view.requestRender();
        }
    }

    /** Draws the last frame again; reload uploads its bitmaps again (after a theme change). */
    public void refresh(boolean reload) {
        renderer.reloadFrame(reload);
        if (ready) {
            view.requestRender();
        }
    }

    public void setSeekPending(boolean seekPending) {
        this.seekPending = seekPending;
    }
}

package app.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.transition.TransitionEffect;
import slideshow.SlideFrameListener;

/**
 * The slideshow editor's GL preview (OpenGL ES 2). It draws only when asked: each frame handed to
 * the renderer's frameListener requests one draw.
 */
public final class ImageGLView extends GLSurfaceView {
    public ImageSlideRenderer imageRenderer;

    public ImageGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // Keeps the EGL context (textures, programs, the theme player's surface) while paused.
        setPreserveEGLContextOnPause(true);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        if (renderer instanceof ImageSlideRenderer) {
            ImageSlideRenderer slideRenderer = (ImageSlideRenderer) renderer;
            imageRenderer = slideRenderer;
            slideRenderer.attach(getContext());
            slideRenderer.frameListener = new SlideFrameListener(this, slideRenderer);
        }
        super.setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Switches the renderer to transition on the GL thread and draws again. */
    public void setTransition(TransitionEffect transition) {
        final ImageSlideRenderer renderer = imageRenderer;
        if (renderer == null || transition == null) {
            return;
        }
        queueEvent(() -> renderer.setTransition(transition));
        requestRender();
    }
}

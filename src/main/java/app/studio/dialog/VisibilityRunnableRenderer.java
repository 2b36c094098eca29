package app.studio.dialog;

import java.util.Objects;

import render.RenderModel;
import render.TypeCastUtil;

/**
 * The kind taken out of app.studio.dialog.VisibilityRunnable: its default kind, which renders a
 * wrapper through its renderer once (render.TypeCastUtil, render.RenderModel.Renderer, a library's
 * renderer types under app names, not identifiable from the file). They are in no file of the tree
 * and no served library, so it stays out of the build (see README.md).
 */
public final class VisibilityRunnableRenderer implements Runnable {
    public final Object target;
    public final int kind;

    public VisibilityRunnableRenderer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
       // target must have the type that kind expects, or the cast throws ClassCastException.
       switch (kind) {
            default: {
                TypeCastUtil rendererCommonListenerWrapper = (TypeCastUtil) this.target;
                // Renders only while isRendered is false. requireNonNull fails fast if no renderer
                // is set.
                if (!rendererCommonListenerWrapper.isRendered) {
                    RenderModel.Renderer renderer = rendererCommonListenerWrapper.renderModel;
                    Objects.requireNonNull(renderer);
                    renderer.render(rendererCommonListenerWrapper);
                }
                break;
            }
        }
    }
}

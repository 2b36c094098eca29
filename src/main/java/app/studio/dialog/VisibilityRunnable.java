package app.studio.dialog;

import android.view.View;

import java.util.Objects;

import app.binding.FragmentStudioBinding;
import render.RenderModel;
import render.TypeCastUtil;

/**
 * Runnable whose action depends on kind. 0 shows the fragment's empty icon, and any other value
 * renders a TypeCastUtil target.
 */
public final class VisibilityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public VisibilityRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
       // target must have the type that kind expects, or the cast throws ClassCastException.
       switch (kind) {
            case 0: {
                StudioVideoFragment fragment = (StudioVideoFragment) this.target;
                ((FragmentStudioBinding) fragment.getBinding()).textNoFile.setVisibility(View.VISIBLE);
                break;
            }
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

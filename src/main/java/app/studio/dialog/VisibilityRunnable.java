package app.studio.dialog;

import android.view.View;

import app.binding.FragmentStudioBinding;

/**
 * Runnable whose action depends on kind; kind 0, the only one built, shows the fragment's empty
 * icon. (Its other kind rendered a library-internal target that nothing builds.)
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
        }
    }
}

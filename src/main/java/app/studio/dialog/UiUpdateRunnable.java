package app.studio.dialog;

import android.view.View;

import app.binding.FragmentStudioBinding;

/**
 * Runnable keyed by kind; kind 0, the only one built, hides the empty icon. (Its other kinds were
 * library internals, a datatransport task host and an ExoPlayer UI view, that nothing builds.)
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiUpdateRunnable(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        // target must have the type that kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                StudioVideoFragment fragment = (StudioVideoFragment) this.target;
                ((FragmentStudioBinding) fragment.getBinding()).textNoFile.setVisibility(View.GONE);
                break;
            }
        }
    }
}

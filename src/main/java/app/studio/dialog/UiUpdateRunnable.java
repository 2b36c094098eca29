package app.studio.dialog;

import android.view.View;

import app.binding.FragmentStudioBinding;
import app.editor.videomaker.CallbackAdapter;
import tasks.TaskHost;

/**
 * Runnable keyed by kind. 0 hides the empty icon, 1 dispatches a CallbackAdapter for a TaskHost,
 * and any other value acts on a player-view target.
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
            case 1: {
                TaskHost host = (TaskHost) this.target;
                host.dispatcher.dispatch(new CallbackAdapter(host));
                break;
            }
            default: {
                com.google.android.exoplayer2.ui.b_2 styledPlayerView = (com.google.android.exoplayer2.ui.b_2) this.target;
                styledPlayerView.n();
                break;
            }
        }
    }
}

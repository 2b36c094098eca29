package app.studio.dialog;

import app.editor.videomaker.CallbackAdapter;
import tasks.TaskHost;

/**
 * The kind taken out of app.studio.dialog.UiUpdateRunnable: kind 1, datatransport's WorkInitializer
 * step that runs its critical section (now app/editor/videomaker/CallbackAdapterTransports.java)
 * through its executor. tasks.TaskHost stands for that datatransport internal, which no served
 * library exposes, so it stays out of the build (see README.md).
 */
public final class UiUpdateRunnableTransport implements Runnable {
    public final Object target;
    public final int kind;

    public UiUpdateRunnableTransport(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        // target must have the type that kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 1: {
                TaskHost host = (TaskHost) this.target;
                host.dispatcher.dispatch(new CallbackAdapter(host));
                break;
            }
        }
    }
}

package app.listener;

/**
 * The kind taken out of app.listener.ParamActionRunnable: kind 3, which hands decoder counters
 * (f7.d_2) to an ExoPlayer 2.11 video event dispatcher's listener (p8.q_2.a_2, p8.q_2). These are
 * ExoPlayer 2.11 internals under obfuscated names that ExoPlayer 2.19.1 does not expose, so it
 * stays out of the build (see README.md).
 */
public final class ParamActionRunnableVideoEvent implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ParamActionRunnableVideoEvent(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                p8.q_2.a_2 eventSource = (p8.q_2.a_2) target;
                f7.d_2 event = (f7.d_2) argument;
                p8.q_2 receiver = eventSource.b;
                receiver.k(event);
                return;
            }
        }
    }
}

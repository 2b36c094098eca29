package app.clicks;

/**
 * The kind taken out of app.clicks.DispatchRunnable: its default kind, which delivers an ExoPlayer
 * 2.11 listener-set event (o8.h_2.a_2) to its holder (o8.h_2.b_2) unless the holder is released.
 * These are ExoPlayer 2.11 internals under obfuscated names that ExoPlayer 2.19.1 does not expose,
 * so it stays out of the build (see README.md).
 */
public final class DispatchRunnableListenerEvent implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnableListenerEvent(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                o8.h_2.b_2 holder = (o8.h_2.b_2) this.target;
                o8.h_2.a_2 event = (o8.h_2.a_2) this.payload;
                // The event is delivered only while holder.c is false; otherwise it is dropped.
                if (!holder.c) {
                    event.c(holder.b);
                    return;
                }
                return;
        }
    }

}

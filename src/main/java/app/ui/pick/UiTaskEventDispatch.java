package app.ui.pick;

/**
 * The mode taken out of app.ui.pick.UiTask: its default mode, which hands an event to its
 * dispatcher (n8.Event, n8.Event.Dispatcher, ExoPlayer 2.11's EventDispatcher under obfuscated
 * names). ExoPlayer 2.19.1 does not expose it, so it stays out of the build (see README.md).
 */
public final class UiTaskEventDispatch implements Runnable {
    public final Object data;
    public final Object target;
    public final int mode;

    /**
     * Arguments are target first, then data. run casts both according to mode, so a wrong pair
     * throws ClassCastException.
     */
    public UiTaskEventDispatch(Object target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                // The default mode needs a Dispatcher as target and an Event as data.
                n8.Event.Dispatcher dispatcher = (n8.Event.Dispatcher) target;
                n8.Event event = (n8.Event) data;
                dispatcher.dispatch(event);
                break;
            }
        }
    }
}

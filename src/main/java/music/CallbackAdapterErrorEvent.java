package music;

import events.ErrorListener;

import listeners.ListenerSet;

/**
 * The role taken out of music.CallbackAdapter: its invoke(), an ExoPlayer 2.11 listener-set event
 * that hands an exception to an error listener (listeners.ListenerSet.Event, events.ErrorListener).
 * These are ExoPlayer 2.11 internals under app names that ExoPlayer 2.19.1 does not expose in this
 * form, so it stays out of the build (see README.md).
 */
public final class CallbackAdapterErrorEvent implements ListenerSet.Event {
    public final Object target;

    public CallbackAdapterErrorEvent(Object obj) {
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        Exception exception = (Exception) this.target;
        ((ErrorListener) obj).onError(exception);
    }
}

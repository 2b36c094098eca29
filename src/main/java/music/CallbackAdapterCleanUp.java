package music;

import app.eventstore.EventStore;

import scheduling.WorkInitializer;

/**
 * The role taken out of music.CallbackAdapter: its execute(), the critical section of
 * datatransport's WorkInitializer that cleans up the event store. It needs datatransport's
 * scheduling internals (scheduling.WorkInitializer.Work, app.eventstore.EventStore), which no
 * served library exposes, so it stays out of the build (see README.md).
 */
public final class CallbackAdapterCleanUp implements WorkInitializer.Work {
    public final Object target;

    public CallbackAdapterCleanUp(Object obj) {
        this.target = obj;
    }

    @Override
    public Object execute() {
        return ((EventStore) this.target).cleanUp();
    }
}

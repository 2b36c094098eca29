package app.editor.videomaker;

import scheduling.TransportHolder;

import sync.SyncGuard;

import transport.TransportEntry;

/**
 * The role taken out of app.editor.videomaker.CallbackAdapter: its refreshItems(), the critical
 * section of datatransport's WorkInitializer that schedules every active transport context once.
 * It needs datatransport's scheduling internals (sync.SyncGuard.Work, scheduling.TransportHolder,
 * transport.TransportEntry), which no served library exposes, so it stays out of the build (see
 * README.md).
 */
public final class CallbackAdapterTransports implements SyncGuard.Work {

    public final Object target;

    public CallbackAdapterTransports(Object target) {
        this.target = target;
    }

    @Override
    public Object refreshItems() {
        // Dispatches every transport held by the target with the same argument 1, and always
        // returns null.
        TransportHolder holder = (TransportHolder) target;
        for (TransportEntry entry : holder.transports.getTransports()) {
            holder.dispatcher.dispatch(entry, 1);
        }
        return null;
    }
}

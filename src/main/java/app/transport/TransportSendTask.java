/*
 * Does the executor-side half of scheduling one event: it finds the backend named by the transport
 * context, lets that backend prepare the event, queues an EventPersistenceCallback to store it,
 * and reports to the callback. Each path ends in an onSchedule call, with null on success or the
 * exception on failure.
 */
package app.transport;

import java.util.Objects;

import app.backends.TransportBackend;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import app.work.WorkInitializer;

public final class TransportSendTask implements Runnable {
    public final TransportScheduleCallback callback;
    public final DefaultEventScheduler owner;
    public final EventInternal synchronizerObject;
    public final TransportContext transportContext;

    public TransportSendTask(DefaultEventScheduler owner, TransportContext transportContext, TransportScheduleCallback callback, EventInternal synchronizerObject) {
        this.owner = owner;
        this.transportContext = transportContext;
        this.callback = callback;
        this.synchronizerObject = synchronizerObject;
    }

    @Override
    public final void run() {
        DefaultEventScheduler owner = this.owner;
        TransportContext transportContext = (TransportContext) this.transportContext;
        TransportScheduleCallback callback = (TransportScheduleCallback) this.callback;
        EventInternal event = (EventInternal) this.synchronizerObject;
        Objects.requireNonNull(owner);
        try {
            TransportBackend backend = owner.backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name logs a warning and is reported to the callback. The
            // event is not queued.
            if (backend == null) {
                String format = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.getBackendName()});
                DefaultEventScheduler.logger.warning(format);
                callback.onSchedule(new IllegalArgumentException(format));
                return;
            }
            // The prepared event, not the one passed in, is what gets queued for storage.
            EventInternal prepared = backend.prepare(event);
            WorkInitializer workInitializer = owner.workInitializer;
            workInitializer.enqueue(new EventPersistenceCallback(owner, transportContext, prepared));
            // Called after enqueue returns, so the null result means the work was handed to the
            // work initializer.
            callback.onSchedule(null);
        } catch (Exception e) {
            DefaultEventScheduler.logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}

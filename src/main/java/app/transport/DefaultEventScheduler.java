/*
 * Accepts transport events and moves all work off the caller's thread: schedule wraps the event in
 * a TransportSendTask and hands it to the executor. That task uses the backend registry to prepare
 * the event and the work initializer to queue its storage, which later writes through the event
 * store and attempt store held here.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.backends.BackendRegistry;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import app.scheduling.AttemptStore;
import app.work.WorkInitializer;

public class DefaultEventScheduler implements EventScheduler {
    /**
     * Named after TransportRuntime, so warnings logged here appear under that logger's name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final BackendRegistry backendRegistry;
    public final AttemptStore eventStore;
    public final Executor executor;
    public final app.eventstore.EventStore synchronizer;
    public final WorkInitializer workInitializer;

    public DefaultEventScheduler(Executor executor2, BackendRegistry backendRegistry2, AttemptStore eventStore2, app.eventstore.EventStore synchronizer2, WorkInitializer workInitializer2) {
        this.executor = executor2;
        this.backendRegistry = backendRegistry2;
        this.eventStore = eventStore2;
        this.synchronizer = synchronizer2;
        this.workInitializer = workInitializer2;
    }

    @Override
    public void schedule(TransportContext transportContext, EventInternal eventInternal, TransportScheduleCallback callback) {
        // Returns at once. The callback gets null once the event is handed on, or the error.
        this.executor.execute(new TransportSendTask(this, transportContext, callback, eventInternal));
    }
}

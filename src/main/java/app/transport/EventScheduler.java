package app.transport;

import app.runtime.EventInternal;
import app.runtime.TransportCallback;
import app.runtime.TransportContext;

/**
 * Takes an event for a transport context. DefaultEventScheduler handles it asynchronously.
 */
public interface EventScheduler {
    void schedule(TransportContext transportContext, EventInternal eventInternal, TransportCallback transportCallback);
}

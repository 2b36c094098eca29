/*
 * Contract for scheduling one event for a transport context, reporting the outcome through the
 * given callback.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventScheduler {
    void schedule(TransportContext transportContext, EventInternal eventInternal, TransportScheduleCallback transportCallback);
}

/*
 * Implements h5_2 with two untyped fields whose contents depend on which constructor ran.
 * interceptEvent casts delegate to zzci and state to AppMeasurementDynamiteService, the pairing
 * stored by the two-argument constructor. It forwards each event to that proxy and reports any
 * RemoteException through the service's e_4 logger.
 */
package app.registry2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ea.h5_2;
import ea.p4_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class EventInterceptor implements h5_2 {

    public final Object state;

    public void interceptEvent(String origin, String name, Bundle params, long timestampMillis) {
        try {
            ((zzci) this.delegate).zze(origin, name, params, timestampMillis);
        } catch (RemoteException e) {
            // Only RemoteException is caught here; any other exception from zze propagates to the
            // caller.
            p4_2 measurement = ((AppMeasurementDynamiteService) this.state).e_4;
            // When e_4 is null, the exception is dropped without being logged.
            if (measurement != null) {
                measurement.zzay().m.b("Event interceptor threw exception", e);
            }
        }
    }

    public final Object delegate;

    public EventInterceptor(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci interceptorProxy) {
        this.state = appMeasurementDynamiteService;
        this.delegate = interceptorProxy;
    }

    public EventInterceptor(ec.a_2 checkedSubscription) {
        this.state = Collections.synchronizedMap(new HashMap());
        this.delegate = checkedSubscription;
    }

    public EventInterceptor() {
        this.delegate = new AtomicReference();
        this.state = new r.a_2();
    }
}

/*
 * Serves as three unrelated callbacks, and what its three Object fields hold depends on which
 * interface method runs: a work item that stores a scheduled event, a database function that runs
 * two SQL strings and trims the events table, and a task continuation that decides whether to
 * fetch a config. Each method casts the fields to the types its role needs, so an instance built
 * for one role throws ClassCastException if another method is called.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;

import app.config.ChainOwner;
import app.configstore.ConfigResponse;
import app.cursors.ListDataStoreWriter;
import app.eventstore.SqlEventStore;
import app.logging.LogTag;
import app.ui.handlers.EditorCallbackHandler;
import app.work.WorkInitializer;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Objects;

public final class EventPersistenceCallback implements WorkInitializer.Work, SqlEventStore.DatabaseFunction, Continuation {

    public final Object owner;
    public final Object transportContext;
    public final Object event;

    public EventPersistenceCallback(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.transportContext = obj2;
        this.event = obj3;
    }


    @Override
    public final Object execute() {
        DefaultEventScheduler defaultEventScheduler = (DefaultEventScheduler) this.owner;
        TransportContext transportContext = (TransportContext) this.transportContext;
        EventInternal eventInternal = (EventInternal) this.event;
        // Persists the prepared event first, then calls incrementAttempts on the attempt store
        // with 1 for the same transport context.
        defaultEventScheduler.synchronizer.persist(transportContext, eventInternal);
        defaultEventScheduler.eventStore.incrementAttempts(transportContext, 1);
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        SqlEventStore sqlEventStore = (SqlEventStore) this.owner;
        String str = (String) this.transportContext;
        String str2 = (String) this.event;
        LogTag logTag = SqlEventStore.TAG;
        Objects.requireNonNull(sqlEventStore);
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The first string runs as a statement and the second as a query whose rows go to a
        // ListDataStoreWriter; afterwards every event row with 16 or more attempts is deleted.
        sQLiteDatabase.compileStatement(str).execute();
        SqlEventStore.processCursor(sQLiteDatabase.rawQuery(str2, null), new ListDataStoreWriter(sqlEventStore));
        sQLiteDatabase.compileStatement("DELETE FROM " + "events" + " WHERE num_attempts >= " + 16).execute();
        return null;
    }

    @Override
    public final Object then(Task task) {
        ChainOwner chainOwner = (ChainOwner) this.owner;
        Task task2 = (Task) this.transportContext;
        Task task3 = (Task) this.event;
        Objects.requireNonNull(chainOwner);
        // A failed or empty first task ends the chain with false. A fetch happens only when the
        // second task failed, returned null or has a different configId; with both ids equal the
        // result is false without fetching.
        if (!task2.isSuccessful() || task2.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        ConfigResponse configResponse = (ConfigResponse) task2.getResult();
        boolean z = true;
        if (task3.isSuccessful()) {
            ConfigResponse configResponse2 = (ConfigResponse) task3.getResult();
            if (configResponse2 != null && configResponse.configId.equals(configResponse2.configId)) {
                z = false;
            }
        }
        if (z) {
            return chainOwner.client.fetch(configResponse).continueWithTask(chainOwner.executor, new ChainCallback(chainOwner));
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}

package app.splash;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import app.eventstore.SqlEventStore;

import logging.LogTag;

import r6.i_2;
import r6.q_2;

/**
 * The role taken out of app.splash.TaskHandler: its apply(), a function of datatransport's
 * SQLiteEventStore (kind 2 reads the transport contexts that have events from transport_contexts;
 * other kinds advance a cursor). It needs SQLiteEventStore's package-private Function and its
 * TransportContext builder and priority mapping (app.eventstore.SqlEventStore, logging.LogTag,
 * r6.q_2, r6.i_2, b7.a_2), which no served library exposes, so it stays out of the build (see
 * README.md).
 */
public final class TaskHandlerEventStore implements SqlEventStore.Function {
    public final int kind;

    public TaskHandlerEventStore(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                LogTag logTag = SqlEventStore.logTag;
                // Returns only contexts with at least one event, each once. Columns: 1 is the
                // backend name, 2 the priority, 3 the extras.
                Cursor query = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    LogTag logTag2 = SqlEventStore.logTag;
                    ArrayList arrayList = new ArrayList();
                    while (query.moveToNext()) {
                        q_2.a_2 builder = q_2.a();
                        builder.b(query.getString(1));
                        builder.c(b7.a_2.b(query.getInt(2)));
                        String string = query.getString(3);
                        // A null extras column stays null rather than becoming an empty array.
                        byte[] extras = null;
                        if (string != null) {
                            // Extras are stored as Base64 text; flag 0 is Base64.DEFAULT.
                            extras = Base64.decode(string, 0);
                        }
                        i_2.b_2 contextBuilder = (i_2.b_2) builder;
                        contextBuilder.b = extras;
                        arrayList.add(contextBuilder.a());
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            default:
                // Other kinds treat the input as a Cursor and report whether another row exists;
                // this advances the cursor.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }
}

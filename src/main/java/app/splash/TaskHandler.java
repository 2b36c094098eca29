package app.splash;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import app.eventstore.SqlEventStore;

import kotlin.jvm.internal.Intrinsics;

import logging.LogTag;

import o8.h_2;

import r6.i_2;
import r6.q_2;

import tasks.j_2;

/**
 * One class serving several interfaces. kind picks the behaviour of apply().
 */
public final class TaskHandler implements j_2, SqlEventStore.Function, h_2.a_2 {
    /**
     * Shared instances. Kinds 3, 0 and 4 all take the default branch of apply().
     */
    public static final TaskHandler THREE = new TaskHandler(3);
    public static final TaskHandler ZERO = new TaskHandler(0);
    public static final TaskHandler FOUR = new TaskHandler(4);
    public final int kind;

    public TaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(y2.e_2 billingResult, List list) {
        int requestCode = SplashActivity.requestCode;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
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

    @Override
    public void c(Object obj) {
        ((g7.d_2) obj).t();
    }
}

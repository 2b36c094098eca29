/*
 * Serves two unrelated callbacks from one owner. then() runs on a finished config task and returns
 * a Boolean success flag. apply() takes an SQLiteDatabase, clears the dropped-event rows and
 * returns null. Each method casts owner to its own type, so an instance only answers the method
 * that matches the object it was built with; calling the other one throws ClassCastException.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The two library-internal roles taken out of app.ui.handlers.EditorCallbackHandler: Firebase
 * Remote Config's activate continuation (owner: the config chain, from EventPersistenceCallback)
 * and datatransport's SQLiteEventStore function that clears the dropped-event counts. They stay
 * out of the build with the rest of this chain (see README.md).
 */
public final class ChainCallback implements ha.a_2, y6.u_2.b_2 {
    public final Object owner;


    public ChainCallback(Object owner){
        this.owner = owner;
    }

    @Override
    public Object then(ha.i_2 configsTask) {
        lc.b_2 chain = (lc.b_2)this.owner;
        Objects.requireNonNull(chain);
        // Once m() holds, every branch below sets true, so only the m() check decides the result;
        // parse and update failures are only logged.
        boolean success;
        if (configsTask.m()) {
            mc.d_2 writer = chain.d;
            // Writer's c is reset and the store's file is deleted before the experiments are read,
            // each under the lock of the object it changes.
            synchronized (writer) {
                writer.c = ha.l_2.e(null);
            }
            mc.j_2 store = writer.b;
            synchronized (store) {
                store.a.deleteFile(store.b);
            }
            if (configsTask.j() != null) {
                JSONArray response = ((mc.e_2) configsTask.j()).d;
                // With no chain.b there is nowhere to send experiments, so parsing is skipped.
                if (chain.b == null) {
                    success = true;
                } else {
                    try {
                        List<Map<String, String>> experiments = lc.b_2.d(response);
                        chain.b.c(experiments);
                        success = true;
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                        success = true;
                    } catch (ob.a_2 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                        success = true;
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                success = true;
            }
        } else {
            success = false;
        }
        return success;
    }

    @Override
    public Object apply(Object o) {
        y6.u_2 eventStore =(y6.u_2)this.owner;
        SQLiteDatabase db = (SQLiteDatabase) o;
        o6.b_2 tag = y6.u_2.j;
        Objects.requireNonNull(eventStore);
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        // The value of eventStore.f.a() is joined into the SQL text and becomes
        // last_metrics_upload_ms for every row of global_log_event_state, since the statement has
        // no WHERE clause.
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.f.a()).execute();
        return null;
    }
}

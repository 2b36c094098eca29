package app.billing;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.eventstore.u_2;

/**
 * The role taken out of app.billing.HomeCallbacks: its apply(), a function of datatransport's
 * SQLiteEventStore that gathers each event's metadata rows by event id. It needs SQLiteEventStore's
 * package-private Function and metadata type (app.eventstore.u_2, u_2.c_2, o6.b_2 under obfuscated
 * names), which no served library exposes, so it stays out of the build (see README.md).
 */
public final class HomeCallbacksEventStore implements u_2.b_2 {
    public final Object target;

    public HomeCallbacksEventStore(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        o6.b_2 logTag = u_2.j;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(j));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(j), set);
            }
            set.add(new u_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}

package music;

import android.database.Cursor;

import java.util.Objects;

import app.eventstore.SqlEventStore;

import metrics.DroppedEvent;

import transport.Encoding;

/**
 * The role taken out of music.CallbackAdapter: its apply(), a function of datatransport's
 * SQLiteEventStore that records each row as an event dropped after its retries ran out. It needs
 * SQLiteEventStore's package-private callback and its dropped-event types
 * (app.eventstore.SqlEventStore, metrics.DroppedEvent, transport.Encoding), which no served library
 * exposes, so it stays out of the build (see README.md).
 */
public final class CallbackAdapterDroppedEvents implements SqlEventStore.Callback {
    public final Object target;

    public CallbackAdapterDroppedEvents(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        SqlEventStore eventStore = (SqlEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SqlEventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        // Each row is read as an int in column 0 and a string in column 1 until the cursor is
        // exhausted. The cursor is not closed here.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvent(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        // Always returns null; the work is done by the recorded drops.
        return null;
    }
}

package music;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.t_2;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;
import com.elvalia.croppylib.ui.ImageCropFragment;

import java.util.Objects;

import app.eventstore.EventStore;
import app.eventstore.SqlEventStore;
import app.function.Function1;

import events.ErrorListener;

import intrinsics.Intrinsics;

import listeners.ListenerSet;

import metrics.DroppedEvent;

import scheduling.WorkInitializer;

import transport.Encoding;

/**
 * One object serves several single-method interfaces. target must have the type the called method
 * casts to, or a ClassCastException is thrown.
 */
public final class CallbackAdapter implements Toolbar.OnMenuItemClickListener, WorkInitializer.Work, SqlEventStore.Callback, ListenerSet.Event, t_2 {
    public final Object target;

    public CallbackAdapter(Object obj) {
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

    @Override
    public void invoke(Object obj) {
        Exception exception = (Exception) this.target;
        ((ErrorListener) obj).onError(exception);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        SelectMusicActivity activity = (SelectMusicActivity) this.target;
        int requestCode = SelectMusicActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (menuItem.getItemId() == R.id.item_choose_music) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // Opens a chooser for any audio type. The result comes back with request code 214.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_music)), 214);
            VideoMakerApplication.getInstance().openedExternalPicker = true;
            activity.onPickerOpened();
        }
        // Returns false on every path, including after the item has been handled.
        return false;
    }

    @Override
    public Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public void f(Object obj) {
        ImageCropFragment.w((Function1) this.target, obj);
    }
}

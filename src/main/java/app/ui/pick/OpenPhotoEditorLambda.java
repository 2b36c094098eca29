/*
 * A Function1 that starts PhotoEditorActivity for one picked photo, sending its file path, an
 * index of -1 and the PHOTO_EDITOR mode as extras. The Boolean argument is unboxed and otherwise
 * ignored.
 */
package app.ui.pick;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import app.listener.EditorMode;
import app.media2.MediaData;
import kotlin.jvm.internal.Lambda;

import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorActivity;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.Objects;

import kotlin.Unit;

// opens the photo editor for the picked photo
public final class OpenPhotoEditorLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;
    public final MediaData photo;

    public OpenPhotoEditorLambda(SelectMediaActivity activity, MediaData photo) {
        super(1);
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        SelectMediaActivity selectMediaActivity = activity;
        MediaData mediaData = photo;
        Objects.requireNonNull(selectMediaActivity);
        Intent intent = new Intent(selectMediaActivity, PhotoEditorActivity.class);
        // Only the activity is null-checked above, so a null photo fails here with
        // NullPointerException.
        intent.putExtra("extra_photo_path", mediaData.filePath);
        intent.putExtra("extra_photo_index", -1);
        intent.putExtra("extra_photo_type", EditorMode.PHOTO_EDITOR);
        // The editor is started with startActivity, not for a result, so nothing flows back
        // through this path.
        selectMediaActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

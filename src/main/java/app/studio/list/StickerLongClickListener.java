/*
 * Long-click handler that does no work but returns true, consuming the long press so no ordinary
 * click follows it.
 */
package app.studio.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StickerLongClickListener implements View.OnLongClickListener {

    public final StudioAdapter owner;

    public StickerLongClickListener(StudioAdapter studioAdapter) {
        owner = studioAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        return true;
    }
}

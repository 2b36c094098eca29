/*
 * Holds a view, a sticker, an integer mode and a transform matrix so that placing the sticker can
 * run later as a Runnable. run forwards all three to the view's placeSticker.
 */
package app.sticker;

import android.graphics.Matrix;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerUpdateTask implements Runnable {
    public final StickerView view;
    public final Matrix transform;
    public final Sticker sticker;
    public final int mode;

    public StickerUpdateTask(StickerView view, Sticker sticker, int mode, Matrix transform) {
        this.view = view;
        this.sticker = sticker;
        this.mode = mode;
        this.transform = transform;
    }
    @Override
    public final void run() {
        Matrix matrix;
        StickerView stickerView = view;
        Sticker currentSticker = sticker;
        int currentMode = mode;
        matrix = transform;
        // The null checks run when the task runs, not when it is built, so a null view or sticker
        // only throws then; the matrix is not checked.
        Intrinsics.checkNotNullParameter((Object) stickerView, "this$0");
        Intrinsics.checkNotNullParameter((Object) currentSticker, "$sticker");
        stickerView.placeSticker(currentSticker, currentMode, matrix);
    }
}

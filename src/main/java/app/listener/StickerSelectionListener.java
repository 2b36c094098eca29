package app.listener;

import androidx.annotation.Nullable;

import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import app.sticker.StickerTapDetector;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import app.sticker.DrawableSticker;

/**
 * Tap handler for stickers that opens the text editor when the tapped view's current sticker is a
 * text sticker. A null view, a view with no current sticker, an image sticker or any other kind of
 * sticker leads to no action.
 */
public final class StickerSelectionListener implements StickerTapDetector.OnStickerTapListener {
    public final PhotoEditorFragment editor;

    public StickerSelectionListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onTap(@Nullable StickerView stickerView) {
        // The sticker comes from the view's current selection, not from the tap position.
        Sticker sticker = stickerView != null ? stickerView.getCurrentSticker() : null;
        if (sticker != null) {
            PhotoEditorFragment self = editor;
            // Taps on image stickers are ignored here; their icons are set on focus instead.
            if (sticker instanceof DrawableSticker) return;
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                self.showTextEditor(textSticker);
            }
        }
    }
}

/*
 * Reacts to sticker view events by reading the current sticker and its position from the
 * fragment's stickerView. On a focus event it moves that sticker to the end of the sticker list.
 * It then sets the icons for its type and either refreshes the child fragments or opens the text
 * editor. Edit-finished hides the icons unless a text-editing fragment sits in my_fragment, and a
 * drag refreshes the child fragments.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import app.editor2.TextEditTabsFragment;
import app.editor2.TextEditToolbarFragment;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import java.util.Arrays;
import java.util.Collections;

/**
 * Forwards sticker view events to the editor. Only the edit-finished, dragged and focused events
 * do anything.
 */
public final class StickerActionListener implements StickerView.StickerListener {
    public final PhotoEditorFragment editor;

    public StickerActionListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onStickerDragStarted(Sticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker, int position, boolean fromUser) {
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
    }

    @Override
    public void onStickerEditFinished() {
        // Icons stay shown while a text tab or text toolbar fragment occupies my_fragment; with
        // any other fragment there, or none, they are hidden.
        Fragment f = editor.getChildFragmentManager().findFragmentById(R.id.my_fragment);
        if (f instanceof TextEditTabsFragment || f instanceof TextEditToolbarFragment) {
            // do nothing
            return;
        }
        PhotoEditorFragment.bindingOf(editor).stickerView.showIcons(false);

    }

    @Override
    public void onStickerDragged(@Nullable Sticker sticker) {
        PhotoEditorFragment self = editor;
        // The dragged sticker is not used; only the editor's child fragments are refreshed.
        self.updateChildFragments();
    }

    @Override
    public void onStickerLongPressed(@Nullable Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker, int direction) {
    }

    @Override
    public void onStickerFocused(@Nullable Sticker sticker) {
        // The sticker argument is ignored, and the current sticker and its index are read from the
        // view instead, so a null sticker or negative index skips the whole block.
        final int stickerPos = PhotoEditorFragment.bindingOf(editor).stickerView.getCurrentStickerPosition();
        final Sticker currentSticker = PhotoEditorFragment.bindingOf(editor).stickerView.getCurrentSticker();
        if (currentSticker != null && stickerPos >= 0) {
            // Bring the selected sticker to the top layer.
            if (stickerPos < PhotoEditorFragment.bindingOf(editor).stickerView.getStickersList().size() - 1) {
                StickerView view = PhotoEditorFragment.bindingOf(editor).stickerView;
                final int stickerPos1 = PhotoEditorFragment.bindingOf(editor).stickerView.getStickersList().size() - 1;
                if (view.stickers.size() >= stickerPos && view.stickers.size() >= stickerPos1) {
                    Collections.swap(view.stickers, stickerPos, stickerPos1);
                    // invalidate makes the view redraw with the new order.
                    view.invalidate();
                }
            }
            // An image sticker gets delete, zoom and flip icons, and the child fragments are
            // refreshed for it.
            if (currentSticker instanceof DrawableSticker) {
                PhotoEditorFragment.bindingOf(editor).stickerView.showIcons(true);
                StickerView view = PhotoEditorFragment.bindingOf(editor).stickerView;
                view.setIcons(Arrays.asList(editor.deleteIcon, editor.zoomIcon, editor.flipIcon));
                editor.updateChildFragments();
            }
            // A text sticker gets only delete and zoom icons, and the text editor opens on it.
            if (currentSticker instanceof TextSticker) {
                PhotoEditorFragment.bindingOf(editor).stickerView.showIcons(true);
                StickerView view = PhotoEditorFragment.bindingOf(editor).stickerView;
                view.setIcons(Arrays.asList(editor.deleteIcon, editor.zoomIcon));
                editor.showTextEditor((TextSticker) currentSticker);
            }
        }
    }

    @Override
    public void onStickerReleased(Sticker sticker) {
    }
}

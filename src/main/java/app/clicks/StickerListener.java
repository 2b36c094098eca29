/*
 * Reacts to sticker view events so the maker's lists follow the stickers on screen. Each sticker's
 * position in the view serves as the id of its history or text item and as its index in the
 * ItemRegistry. A user deletion removes the registry entry, the matching item and its adapter row,
 * then shifts larger ids down by one so ids keep matching positions. Focus selects the matching
 * list row and binds the crop or text controls for tool modes 7 and 8, and the end of editing
 * clears those selections. Drag, double-tap, flip, long-press and release events are ignored.
 */
package app.clicks;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import java.util.Objects;

import app.binding.ImageVideoMakerBinding;
import app.registry.ItemRegistry;
import app.studio.list.StickerAddedAdapter;
import app.studio.list.TextStickerAdapter;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

/**
 * Keeps the sticker and text lists of the video maker in step with the
 * sticker view: selection, deletion and the end of editing.
 */
public final class StickerListener implements StickerView.StickerListener {
    public final BaseVideoMaker maker;

    public StickerListener(BaseVideoMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onStickerDeleted(Sticker sticker, int position, boolean fromUser) {
        // Programmatic deletions and the -1 position leave every list unchanged.
        if (position != -1 && fromUser) {
            if (ItemRegistry.instance == null) {
                synchronized (ItemRegistry.class) {
                    if (ItemRegistry.instance == null) {
                        ItemRegistry.instance = new ItemRegistry();
                    }
                }
            }
            ItemRegistry registry = ItemRegistry.instance;
            // Registry entries are indexed by sticker position, so the entry is removed only when
            // the position is in range.
            if (registry != null && !registry.items.isEmpty() && 
                position < registry.items.size()) {
                registry.items.remove(position);
            }
            // Stays -1 when no item has the deleted position as its id, which skips the id shift
            // below.
            int removedIndex = -1;
            if (sticker instanceof DrawableSticker) {
                int historySize = this.maker.historyItems.size();
                for (int index = 0; index < historySize; index++) {
                    // Matches on the item's id, not its row. The row found is then removed from
                    // the adapter at the same index, since both lists are kept aligned.
                    if (this.maker.historyItems.get(index).id == position) {
                        this.maker.historyItems.remove(index);
                        StickerAddedAdapter adapter = this.maker.stickerSelector;
                        Objects.requireNonNull(adapter);
                        if (index != -1 && adapter.items.size() != 0 && 
                            index <= adapter.items.size() - 1) {
                            adapter.items.remove(index);
                            adapter.notifyItemRangeRemoved(index, 1);
                        }
                        // Runs only when a matching item was actually removed.
                        this.maker.setCropSeekDisabled(true);
                        removedIndex = index;
                        break;
                    }
                }
            } else if (sticker instanceof TextSticker) {
                int stickerSize = this.maker.stickerItems.size();
                for (int j = 0; j < stickerSize; j++) {
                    // Same steps for text items, which also close the text editor.
                    if (this.maker.stickerItems.get(j).id == position) {
                        this.maker.stickerItems.remove(j);
                        TextStickerAdapter adapter = this.maker.stickerController;
                        Objects.requireNonNull(adapter);
                        if (j != -1 && adapter.items.size() != 0 && 
                            j <= adapter.items.size() - 1) {
                            adapter.items.remove(j);
                            adapter.notifyItemRangeRemoved(j, 1);
                        }
                        this.maker.setCropSeekDisabled(true);
                        this.maker.closeTextEditor();
                        removedIndex = j;
                        break;
                    }
                }
            }
            // shift the ids of all items that followed the removed sticker
            if (removedIndex != -1) {
                // Both lists are shifted whatever the deleted sticker's type. Deleting position 1
                // from ids 0, 1, 2, 3 leaves 0, 2, 3, which become 0, 1, 2.
                int historySize2 = this.maker.historyItems.size();
                for (int index2 = 0; index2 < historySize2; index2++) {
                    if (this.maker.historyItems.get(index2).id > position) {
                        this.maker.historyItems.get(index2).id--;
                    }
                }
                int stickerCount = this.maker.stickerItems.size();
                for (int j2 = 0; j2 < stickerCount; j2++) {
                    if (this.maker.stickerItems.get(j2).id > position) {
                        this.maker.stickerItems.get(j2).id--;
                    }
                }
            }
        }
    }

    @Override
    public void onStickerDragged(Sticker sticker) {
    }

    @Override
    public void onStickerDragStarted(Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
    }

    /**
     * Turns off sticker interaction, then for tool mode 7 or 8 disables crop seeking and clears
     * that mode's list selection. Mode 8 also closes the text editor, and other modes change
     * nothing else.
     */
    @Override
    public void onStickerEditFinished() {
        ((ImageVideoMakerBinding)this.maker.getBinding())
            .stickerView.setInteractive(false);
        int mode = this.maker.toolMode;
        if (mode == 7) {
            this.maker.setCropSeekDisabled(true);
            this.maker.stickerSelector.setSelectedPosition(-1);
        } else if (mode == 8) {
            this.maker.setCropSeekDisabled(true);
            this.maker.stickerController.setSelectedPosition(-1);
            this.maker.closeTextEditor();
        }
    }

    @Override
    public void onStickerFlipped(Sticker sticker, int options) {
    }

    @Override
    public void onStickerFocused(Sticker sticker) {
        // Index of the focused sticker in the view, used both as registry index and as item id.
        int stickerPosition = ((ImageVideoMakerBinding)maker.getBinding())
            .stickerView.getCurrentStickerPosition();
        if (ItemRegistry.instance == null) {
            synchronized (ItemRegistry.class) {
                if (ItemRegistry.instance == null) {
                    ItemRegistry.instance = new ItemRegistry();
                }
            }
        }
        ItemRegistry registry = ItemRegistry.instance;
        int count = 0;
        if (registry != null) {
            count = registry.count();
        }
        // Continues only for a position that indexes an existing registry entry: with a count of
        // 3, positions 0 to 2 pass.
        if (stickerPosition != -1 && count != 0 && stickerPosition <= count - 1) {
            this.maker.setStickerInteractive(true);
            if (sticker instanceof DrawableSticker) {
                BaseVideoMaker maker = this.maker;
                if (maker.toolMode == 7) {
                    int historySize = maker.historyItems.size();
                    int foundIndex = -1;
                    // Searches for the row whose id equals the position; foundIndex holds that row
                    // index.
                    for (int index = 0; index < historySize; index++) {
                        if (this.maker.historyItems.get(index).id == stickerPosition) {
                            foundIndex = index;
                            break;
                        }
                    }
                    if (foundIndex != -1) {
                        this.maker.stickerSelector.setSelectedPosition(foundIndex);
                    }
                    // The crop time view is bound even when no row matched.
                    BaseVideoMaker.bindCropTimeView(this.maker,
                        stickerPosition, true);
                }
            } else if (sticker instanceof TextSticker) {
                BaseVideoMaker maker = this.maker;
                if (maker.toolMode == 8) {
                    int stickerCount = maker.stickerItems.size();
                    int foundIndex = -1;
                    for (int index2 = 0; index2 < stickerCount; index2++) {
                        if (this.maker.stickerItems.get(index2).id == stickerPosition) {
                            foundIndex = index2;
                            break;
                        }
                    }
                    if (foundIndex != -1) {
                        this.maker.stickerController.setSelectedPosition(foundIndex);
                    }
                    // The text item is selected by sticker position, again even when no row
                    // matched.
                    this.maker.selectStickerAt(stickerPosition, true);
                }
            }
        }
    }

    @Override
    public void onStickerLongPressed(Sticker sticker) {
    }

    @Override
    public void onStickerReleased(Sticker sticker) {
    }
}

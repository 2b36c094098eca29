/*
 * Shared click handler for three list types, with kind choosing the branch. Kind 0 moves the
 * text-sticker selection and reports the sticker. Kind 1 forwards a music pick unless the track is
 * still locked. Any other kind reports a sort-list image action with the row's path. The owner,
 * holder and item fields mean different things in each branch, and the casts in onClick rely on
 * the constructor that built the listener.
 */
package app.studio.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.beldarex.videomaker.data.AudioData;
import app.clicks.BaseListAdapter;
import app.registry.StickerItem;
import app.clicks.BindingViewHolder;
import app.slideshow.sort.SortAdapter;
import music.MusicAdapter;

public final class ItemClickListener2 implements View.OnClickListener {
    // selects which of the shared click handlers runs
    public final int kind;
    /**
     * The adapter for kinds 0 and 2, but the AudioData for kind 1.
     */
    public final Object owner;
    public final BindingViewHolder holder;
    /**
     * The row's value (sticker or path) for kinds 0 and 2, but the MusicAdapter for kind 1.
     */
    public final Object item;

    public ItemClickListener2(BaseListAdapter owner, BindingViewHolder holder, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Always builds kind 1 and swaps roles: owner holds the audio data and item holds the adapter,
     * matching the casts in case 1.
     */
    public ItemClickListener2(AudioData audioData, MusicAdapter adapter, BindingViewHolder holder) {
        this.kind = 1;
        this.owner = audioData;
        this.item = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TextStickerAdapter adapter = (TextStickerAdapter) this.owner;
                RecyclerView.ViewHolder holder = this.holder;
                StickerItem item = (StickerItem) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The old position is kept so both the previously selected row and the new one are
                // rebound and redraw their highlight.
                int position = adapter.selectedPosition;
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.selectedItem = item;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(adapter.selectedPosition);
                TextStickerAdapter.OnTextClickListener onTextClickListener = adapter.listener;
                // The listener receives item.id, not the adapter position.
                onTextClickListener.onItemClick(item, item.id);
                break;
            }
            case 1: {
                AudioData audioData = (AudioData) this.owner;
                MusicAdapter musicAdapter = (MusicAdapter) this.item;
                RecyclerView.ViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(audioData, "$audioData");
                Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // A click goes through when the track is not locked or has been unlocked; a
                // locked, not-unlocked track ignores it.
                if (!audioData.isLocked() || audioData.isUnlocked()) {
                    musicAdapter.listener.onSelect(audioData, holder.getAdapterPosition());
                }
                break;
            }
            default: {
                SortAdapter sortAdapter = (SortAdapter) this.owner;
                RecyclerView.ViewHolder holder = this.holder;
                String path = (String) this.item;
                Intrinsics.checkNotNullParameter(sortAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The position is read at click time, so it reflects moves made after the row was
                // bound.
                sortAdapter.callbacks.onImageAction(holder.getAdapterPosition(), path);
            }
        }
    }
}

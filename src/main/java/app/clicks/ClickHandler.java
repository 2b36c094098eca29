/*
 * One OnClickListener type serves two click actions, chosen by kind, with target and extra holding
 * the objects each action needs. Kind 0 expects a NestedLayoutBinding and a BaseVideoMaker. Any
 * other kind expects an AdjustAdapter and one of its AdjustViewHolders, and a mismatched pair
 * fails at the cast.
 */
package app.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.base.BaseVideoMaker;

import app.binding.NestedLayoutBinding;

import media.player.PlaybackControl;

import app.adjust.AdjustAdapter;

/**
 * Click listener that runs one of two actions chosen by {@code kind}:
 * 0 hides the music panel and releases its player, any other value selects
 * the clicked item of an {@link AdjustAdapter}.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickHandler(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NestedLayoutBinding binding = (NestedLayoutBinding)target;
                BaseVideoMaker maker = (BaseVideoMaker)extra;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(binding, "$view");
                Intrinsics.checkNotNullParameter(maker, "this$0");
                // After the panel is hidden, the player is released if one exists and
                // selectedMusic is cleared, so no track remains selected.
                binding.innerLayout.setVisibility(View.GONE);
                PlaybackControl musicPlayer = maker.musicListener;
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
                maker.selectedMusic = null;
                return;
            }
            default: {
                AdjustAdapter adapter = (AdjustAdapter)target;
                RecyclerView.ViewHolder holder = (AdjustAdapter.AdjustViewHolder)extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The old position is saved before being overwritten so both rows can be
                // refreshed: moving from row 2 to row 5 notifies the listener with item 5, then
                // refreshes rows 2 and 5.
                int previous = adapter.selectedPosition;
                int position = adapter.selectedPosition = holder.getAdapterPosition();
                adapter.listener.onSelected(adapter.items.get(position));
                adapter.refresh(previous);
                adapter.refresh(adapter.selectedPosition);
                return;
            }
        }
    }
}

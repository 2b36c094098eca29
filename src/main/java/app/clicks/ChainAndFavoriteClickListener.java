/*
 * Handles two unrelated clicks, and caseIndex decides which pair of objects target and extraTarget
 * must hold. Case 0 opens a chain sticker picker over the video maker, but only when
 * ChainIconStore has paths. Any other value deletes one image from the sort list and keeps at
 * least two.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseVideoMaker;

import java.util.ArrayList;

import app.binding.CropTimelineBinding;
import app.chain.ChainIconStore;
import app.fragments.StickerFragment;
import app.slideshow.sort.SortAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * A caseIndex that does not match the casts throws ClassCastException on click. Case 0 needs a
 * BaseVideoMaker and a CropTimelineBinding, and any other value needs a SortAdapter and a
 * BindingViewHolder.
 */
public final class ChainAndFavoriteClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;
    public final Object extraTarget;

    public ChainAndFavoriteClickListener(Object target, Object extraTarget, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.extraTarget = extraTarget;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                final BaseVideoMaker baseVideoMaker = (BaseVideoMaker) target;
                final CropTimelineBinding cropTimelineBinding = (CropTimelineBinding) extraTarget;
                final int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(baseVideoMaker, "this$0");
                Intrinsics.checkNotNullParameter(cropTimelineBinding, "$view");
                // The store is created on first use and is reused after that. Its path list alone
                // decides whether the picker opens.
                if (ChainIconStore.instance == null) {
                    synchronized (ChainIconStore.class) {
                        ChainIconStore.instance = new ChainIconStore();
                    }
                }

                ChainIconStore store = ChainIconStore.instance;
                ArrayList<String> chains = store != null ? store.getPaths() : null;
                // When the path list is null or empty, the click does nothing at all.
                if (chains != null && chains.size() != 0) {
                    // The loader built from the activity and the timeline binding becomes the
                    // fragment's listener. The listener, the paths and type 0 are all set before
                    // showFragment places the fragment in view_chain.
                    AssetStickerLoader existingState = new AssetStickerLoader(baseVideoMaker, cropTimelineBinding);
                    StickerFragment stickerFragment = new StickerFragment();
                    stickerFragment.listener = existingState;
                    stickerFragment.paths = chains;
                    stickerFragment.type = 0;

                    int containerId = R.id.view_chain;
                    baseVideoMaker.showFragment(stickerFragment, containerId);
                }
                break;
            }
            default: {
                final SortAdapter sortAdapter = (SortAdapter) target;
                final BindingViewHolder bindingViewHolder = (BindingViewHolder) extraTarget;
                Intrinsics.checkNotNullParameter(sortAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bindingViewHolder, "$holder");
                int position = bindingViewHolder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder has no position. The upper bound
                // rejects a stale position past the end of the list.
                if (position != -1 && sortAdapter.items.size() != 0 && position <= sortAdapter.items.size() - 1) {
                    // An item is removed only when there are more than two, so at least two always
                    // remain. With two or fewer items, only the toast appears.
                    if (sortAdapter.items.size() > 2) {
                        sortAdapter.items.remove(position);
                        sortAdapter.notifyItemRangeRemoved(position, 1);
                        // lastMovedPosition is clamped to the new last index. For example, with 3
                        // items and lastMovedPosition 2, any removal leaves 2 items, so it becomes
                        // 1 before it is redrawn and reported to callbacks.
                        if (sortAdapter.lastMovedPosition >= sortAdapter.items.size()) {
                            sortAdapter.lastMovedPosition = sortAdapter.items.size() - 1;
                        }
                        sortAdapter.notifyItemChanged(sortAdapter.lastMovedPosition);
                        sortAdapter.callbacks.onImageIndexChanged(sortAdapter.lastMovedPosition);
                    } else {
                        Toast.makeText(sortAdapter.context, sortAdapter.context.getResources().getString(R.string.msg_need_atleast_2_image), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}

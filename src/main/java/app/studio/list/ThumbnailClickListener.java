/*
 * Click handler shared by two screens, chosen by kind. Kind 0 is a studio row click that passes
 * the item and its thumbnail view to the adapter's onThumbnailClick, if one is set. Any other kind
 * belongs to the slideshow editor: it sets row alpha values, sets the player's transition type and
 * seeks the activity to 0. The Object fields are cast differently in each branch.
 */
package app.studio.list;

import android.view.View;

import app.binding.ToolRowsBinding;
import app.binding.StudioItemBinding;
import app.clicks.BindingViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.beldarex.videomaker.custom_view.CornerImageView;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import model.VideoFile;
import slideshow.SlideshowPlayer;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object holder;

    public ThumbnailClickListener(Object owner, Object item, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                StudioAdapter adapter = (StudioAdapter) this.owner;
                VideoFile item = (VideoFile) this.item;
                BindingViewHolder holder = (BindingViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function2 function2 = adapter.onThumbnailClick;
                // A null callback makes the click a no-op.
                if (function2 != null) {
                    CornerImageView cornerImageView = ((StudioItemBinding) holder.binding).imageThumb;
                    Intrinsics.checkNotNullExpressionValue(cornerImageView, "holder.mBinding.imageThumb");
                    function2.invoke(item, cornerImageView);
                }
                return;
            }
            default: {
                ToolRowsBinding rows = (ToolRowsBinding) this.owner;
                SlideshowPlayer player = (SlideshowPlayer) this.item;
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) this.holder;
                int prevItemPosition = ImageVideoMakerActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(rows, "$view");
                Intrinsics.checkNotNullParameter(player, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dimming row two to half alpha while row one is fully opaque marks row one as the
                // active choice.
                rows.two.setAlpha(0.5f);
                rows.one.setAlpha(1.0f);
                player.setTransitionType(2);
                // Seeking to 0 restarts the preview from the beginning after the transition type
                // changes.
                activity.seekTo(0);
            }
        }
    }
}

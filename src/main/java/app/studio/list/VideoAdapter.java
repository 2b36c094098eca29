/*
 * Video joiner list adapter: each ViewState's tag is a video file path. Each bind loads a 76dp
 * thumbnail with Glide and reads the clip's duration with MediaMetadataRetriever, synchronously
 * during the bind. It shows the stroke background when the item is marked visible. Selection has
 * two paths. setSelectedPosition marks items by viewId. VideoItemClickListener marks them by list
 * index, using selectedPosition to clear the previous one.
 */
package app.studio.list;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.math.MathKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import app.binding.VideoItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.media.MediaUtils;
import model.ViewState;

public final class VideoAdapter extends BaseListAdapter<ViewState, ViewBinding> {

    /**
     * 76dp in pixels, computed once from the application context; e.g. density 2.0 gives 152.
     */
    public final float thumbSize;
    /**
     * List index of the last clicked item, used by VideoItemClickListener to clear its mark; -1
     * means none yet.
     */
    public int selectedPosition;


    public VideoAdapter() {
        final Context context = VideoMakerApplication.getAppContext();
        final Resources resources = context.getResources();
        this.thumbSize = resources.getDisplayMetrics().density * 76;
        this.selectedPosition = -1;
    }

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_in_joiner, parent, false);
        int id = R.id.durationLabel;
        AppCompatTextView durationLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.durationLabel);
        if (durationLabel != null) {
            id = R.id.mediaThumb;
            AppCompatImageView mediaThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mediaThumb);
            if (mediaThumb != null) {
                id = R.id.strokeBg;
                View strokeBg = ViewBindings.findChildViewById(view, R.id.strokeBg);
                if (strokeBg != null) {
                    return new VideoItemBinding((ConstraintLayout) view, durationLabel, mediaThumb, strokeBg);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");

        final Object value = items.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "mItemList[position]");
        final ViewState item = (ViewState) value;

        final View view = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        final RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(item.tag);
        builder.apply(new RequestOptions()
                .override((int) this.thumbSize, (int) this.thumbSize)).into(((VideoItemBinding) bindingViewHolder.binding).mediaThumb);
        final TextView textView = ((VideoItemBinding) bindingViewHolder.binding).durationLabel;
        final MediaUtils mediaUtils = MediaUtils.INSTANCE;
        final String videoPath = item.tag;
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        // Stays 0 if the path cannot be opened or the metadata cannot be parsed, which shows as
        // zero seconds.
        long duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            // The duration is in milliseconds. When it is absent, "-1" yields -1 ms.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (extractMetadata == null) {
                extractMetadata = "-1";
            }
            // Values are whole milliseconds; a number too large for int throws
            // NumberFormatException, and the catch leaves the duration at 0.
            duration = Integer.parseInt(extractMetadata);
        } catch (Exception ex) {
            // the duration stays 0 when the metadata can't be read
        } finally {
            // Released in finally, so the native retriever is freed on both success and failure.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                    // nothing more to free
                }
            }
        }
        // e.g. 125600 ms gives 125.6 s and rounds to 126; the -1 fallback gives -0.001 s and
        // rounds to 0.
        float durationSeconds = (float) duration / 1000;
        textView.setText(MediaUtils.formatSeconds(MathKt.roundToInt(durationSeconds)));
        // The stroke shows the selection mark kept in the item's visible flag, not a comparison
        // with selectedPosition.
        if (item.visible) {
            ((VideoItemBinding) bindingViewHolder.binding).strokeBg.setVisibility(View.VISIBLE);
        } else {
            ((VideoItemBinding) bindingViewHolder.binding).strokeBg.setVisibility(View.GONE);
        }
        // The listener keeps the position passed to this bind, not the holder's current adapter
        // position.
        view.setOnClickListener(new VideoItemClickListener(this, position, item));
    }

    /**
     * Marks as visible each item whose viewId equals the argument and clears all others;
     * selectedPosition is left unchanged. Every row is then rebound.
     */
    public final void setSelectedPosition(int position) {
        for (ViewState viewState : this.items) {
            viewState.visible = (viewState.viewId == position);
        }
        notifyDataSetChanged();
    }
}

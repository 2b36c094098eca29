/*
 * Adapter for the user's saved studio items (VideoFile). Videos show a duration and other types
 * show a formatted size. Each row loads a thumbnail sized 98dp and wires its hidden selection
 * checkbox, menu icon, long press and row click. A row click is passed on to onThumbnailClick.
 * replaceItems swaps the backing list but leaves refreshing the view to the caller.
 */
package app.studio.list;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.math.MathKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.CornerImageView;

import java.util.ArrayList;

import app.binding.StudioItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.studio.dialog.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.media.MediaUtils;
import model.VideoFile;

public final class StudioAdapter extends BaseListAdapter<VideoFile, ViewBinding> {

    public Function2<? super View, ? super VideoFile, Unit> onItemClick;
    /**
     * Called by ThumbnailClickListener with the clicked item and its thumbnail view; while null,
     * row clicks do nothing.
     */
    public Function2<? super VideoFile, ? super ImageView, Unit> onThumbnailClick;

    @Override
    public ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_my_studio, parent, false);
        // id tracks the lookup in progress, so the exception names the first missing view in
        // layout order.
        int id = R.id.checkbox;
        AppCompatImageView checkbox = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkbox != null) {
            id = R.id.durationLabel;
            AppCompatTextView durationLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.durationLabel);
            if (durationLabel != null) {
                id = R.id.grayBg;
                View grayBg = ViewBindings.findChildViewById(view, R.id.grayBg);
                if (grayBg != null) {
                    id = R.id.icOpenMenu;
                    AppCompatImageView icOpenMenu = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icOpenMenu);
                    if (icOpenMenu != null) {
                        id = R.id.imageThumb;
                        CornerImageView imageThumb = (CornerImageView) ViewBindings.findChildViewById(view, R.id.imageThumb);
                        if (imageThumb != null) {
                            return new StudioItemBinding((ConstraintLayout) view, checkbox, durationLabel, grayBg, icOpenMenu, imageThumb);
                        }
                    }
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
        final View view = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        final Object value = items.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "mItemList[position]");
        final VideoFile item = (VideoFile) value;
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // 98dp converted to pixels; e.g. a density of 3.0 gives 294 px.
        float thumbSize = 98 * context.getResources().getDisplayMetrics().density;

        // Videos show durationMs rounded to whole seconds, e.g. 65400 ms gives 65.4 and then 65.
        // Other types pass the same durationMs field to formatFileSize.
        if (item.studioType == MediaType.VIDEO) {
            TextView textView = ((StudioItemBinding) bindingViewHolder.binding).durationLabel;
            final MediaUtils mediaUtils = MediaUtils.INSTANCE;
            textView.setText(MediaUtils.formatSeconds(MathKt.roundToInt((float) item.durationMs / 1000)));
        } else {
            TextView textView2 = ((StudioItemBinding) bindingViewHolder.binding).durationLabel;
            final MediaUtils mediaUtils2 = MediaUtils.INSTANCE;
            textView2.setText(MediaUtils.formatFileSize(item.durationMs));
        }

        // The float size is truncated to int for the override, and the placeholder shows until the
        // load finishes or fails.
        Glide.with(view.getContext()).load(item.filePath).placeholder(R.drawable.ic_none_image).apply(new RequestOptions()
                .override((int) thumbSize, (int) thumbSize)).into(((StudioItemBinding) bindingViewHolder.binding).imageThumb);

        ((StudioItemBinding) bindingViewHolder.binding).checkbox.setSelected(item.selected);
        ((StudioItemBinding) bindingViewHolder.binding).checkbox.setVisibility(View.GONE);
        ((StudioItemBinding) bindingViewHolder.binding).checkbox.setOnClickListener(new SelectionClickListener(item, bindingViewHolder, this, 0));
        ((StudioItemBinding) bindingViewHolder.binding).icOpenMenu.setOnClickListener(new ItemClickListener(this, bindingViewHolder, item, 0));
        // The long press is consumed without doing anything, so it does not fall through to the
        // row click below.
        view.setOnLongClickListener(new StickerLongClickListener(this));
        // The whole row forwards to onThumbnailClick with this item and its imageThumb view.
        view.setOnClickListener(new ThumbnailClickListener(this, item, bindingViewHolder, 0));
        ((StudioItemBinding) bindingViewHolder.binding).icOpenMenu.setAlpha(1.0f);
    }

    /**
     * The list is replaced in place, and this method calls no notify, so the caller must refresh
     * the adapter for the change to show.
     */
    @Override
    public void replaceItems(ArrayList arrayList2) {
        Intrinsics.checkNotNullParameter(arrayList2, "arrayList");
        items.clear();
        items.addAll(arrayList2);
    }
}

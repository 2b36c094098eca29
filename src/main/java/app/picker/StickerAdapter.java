/*
 * Displays sticker thumbnails from asset file names. Each item is a String path under the app's
 * assets, loaded as a bitmap with Glide into the row's image. A click on that image reports the
 * file name to the adapter's listener through StickerClickListener. Because the listener is public
 * and read only at click time, it can be set or replaced after rows are bound.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldarex.video.photoslideshow.videomaker.R;

import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;

import app.binding.ImagePreviewBinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class StickerAdapter extends BaseListAdapter {

    public final Context context;

    public OnStickerSelectedListener listener;

    public interface OnStickerSelectedListener { void onStickerSelected(String fileName); }

    public StickerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.item_icon_sticker, parent, false);
        int viewId = R.id.imageIcon;
        // The layout must contain imageIcon; without it, a NullPointerException names that
        // resource ID.
        ImageView imageView = (ImageView) (ViewBindings.findChildViewById (view, viewId));
        if (imageView == null)
            throw new NullPointerException(
                "Missing required view with ID: ".concat (view.getResources ().getResourceName (viewId)));
        return new ImagePreviewBinding ((ConstraintLayout) view, imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        // The item is cast to String, so every item must be a file name relative to the assets
        // root.
        Object object = items.get (viewHolder.getAdapterPosition ());
        String fileName = (String) object;
        // Sticker images are read from the app's assets.
        String uriString = new StringBuilder("file:///android_asset/")
            .append(items.get (viewHolder.getAdapterPosition ())).toString ();
        RequestBuilder<Bitmap> typeRequest = Glide.with (context).asBitmap ();
        typeRequest.load (uriString);
        typeRequest.into (((ImagePreviewBinding) viewHolder.binding).imagePreview);
        ((ImagePreviewBinding) viewHolder.binding).imagePreview
            .setOnClickListener (new StickerClickListener (this, fileName));
    }

}

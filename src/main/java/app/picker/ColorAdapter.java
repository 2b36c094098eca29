/*
 * Shows a list of colors as swatches, with each item a Number holding a color int. Binding paints
 * the left image with the color, and shows the right image only on the selected row when selection
 * display is on. Each row's click is handed to a CallbackClickListener built with this adapter and
 * the row's holder.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;

import app.binding.PairImageBinding;

import androidx.viewbinding.ViewBinding;

import ads.CallbackClickListener;

import androidx.viewbinding.ViewBindings;

public final class ColorAdapter extends BaseListAdapter {

    public OnColorSelectedListener listener;

    public int selectedPosition;

    public boolean showSelection;

    public interface OnColorSelectedListener { void onColorSelected(int position); }

    public ColorAdapter(Context context, OnColorSelectedListener listener, boolean mShowSelection) {
        super();
        this.listener = listener;
        this.showSelection = mShowSelection;
        // -1 matches no row, so the right image stays hidden everywhere until selectedPosition is
        // set to a real position.
        this.selectedPosition = -1;
    }

    @Override
    public final ViewBinding createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.item_color, parent, false);
        int startId = R.id.imageColor;
        // The layout must contain both imageColor and imageSelected. startId is updated before the
        // second lookup, so the NullPointerException names whichever ID was missing; if imageColor
        // is found but imageSelected is not, the message names imageSelected.
        ImageView start = (ImageView) (ViewBindings.findChildViewById (view, startId));
        if (start != null) {
            startId = R.id.imageSelected;
            ImageView end = (ImageView) (ViewBindings.findChildViewById (view, startId));
            if (end != null) return new PairImageBinding((ConstraintLayout)view, start, end);
        }
        throw new NullPointerException (
            "Missing required view with ID: ".concat (view.getResources ().getResourceName (startId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        ImageView imageView = ((PairImageBinding) viewHolder.binding).leftImage;
        // The item's intValue is used directly as the background color; for example, 0xFFFF0000
        // paints the swatch opaque red.
        Object object = items.get (viewHolder.getAdapterPosition ());
        imageView.setBackgroundColor (((Number) object).intValue ());
        viewHolder.itemView.setOnClickListener (new CallbackClickListener (
            this, viewHolder, 1));
        // The selection image shows only when showSelection is true and the holder's current
        // adapter position equals selectedPosition. Otherwise it is set to GONE, which also hides
        // it on a recycled holder that showed it before.
        if (showSelection && selectedPosition == viewHolder.getAdapterPosition ())
            ((PairImageBinding) viewHolder.binding).rightImage.setVisibility (View.VISIBLE);
        else
            ((PairImageBinding) viewHolder.binding).rightImage.setVisibility (View.GONE);
    }

}

/*
 * Binds each LanguageItem to a row showing its flag and title, and marks the row at
 * selectedPosition with a checked radio icon and accent-coloured text while every other row gets
 * an unchecked icon and white text. Rows are built by inflating the item layout and binding its
 * three child views; taps go through a PickedImageClickListener created with this adapter and the
 * row's holder.
 */
package app.language.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.LanguageItemBinding;
import app.clicks.BaseListAdapter;
import app.clicks.BindingViewHolder;
import app.studio.list.PickedImageClickListener;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageAdapter extends BaseListAdapter<LanguageItem, LanguageItemBinding> {

    /**
     * Starts at 0 by Java default, so the first row renders as selected until it is changed; a
     * value matching no row leaves every row unchecked.
     */
    public int selectedPosition;
    public final Context context;
    public final Function1<String, Unit> onItemClick;

    public LanguageAdapter(Context mContext, Function1<? super String, Unit> onItemClick) {
        this.context = mContext;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");

        // Reads the item by the holder's current adapter position rather than by the position
        // argument.
        Object mObj = this.items.get(holder.getAdapterPosition());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mObj, "mItemList[holder.adapterPosition]");

        LanguageItem item = (LanguageItem) mObj;
        ((LanguageItemBinding) holder.binding).ivFlag.setImageResource(item.iconRes);
        ((LanguageItemBinding) holder.binding).tvName.setText(item.title);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new PickedImageClickListener(this, holder, 2));
        // Both branches set both the icon and the text colour because recycled rows keep whatever
        // the last bind left on them.
        if (this.selectedPosition == holder.getAdapterPosition()) {
            ((LanguageItemBinding) holder.binding).ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
            ((LanguageItemBinding) holder.binding).tvName.setTextColor(this.context.getResources().getColor(com.elvalia.croppylib.R.color.colorAccent));
        } else {
            ((LanguageItemBinding) holder.binding).tvName.setTextColor(this.context.getResources().getColor(R.color.white));
            ((LanguageItemBinding) holder.binding).ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_unchecked_24));
        }
    }

    @Override
    public LanguageItemBinding createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_language, parent, false);

        int id = R.id.iv_check;
        ImageView iv_check = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (iv_check != null) {
            id = R.id.iv_flag;
            ImageView iv_flag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iv_flag != null) {
                id = R.id.tv_name;
                TextView tv_name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tv_name != null) {
                    return new LanguageItemBinding((LinearLayout) view, iv_check, iv_flag, tv_name);
                }
            }
        }

        // Reached when any of the three lookups fails; id still holds the ID of the view not
        // found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Draws adjust rows from a list that the caller fills. The row whose index equals selectedPosition
 * gets selectedIcon and the accent text colour; every other row gets icon and white text. Rows are
 * redrawn only when notified, so after selectedPosition changes, both the old and the new row must
 * be refreshed for the highlight to move. Each bind attaches a new ClickHandler that holds this
 * adapter, the row's holder and kind 1.
 */
package app.adjust;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.clicks.ClickHandler;

/**
 * The adjust rows (brightness, contrast, ...): icon and name, the selected row highlighted. A tap
 * selects the row and tells the listener (ClickHandler, default kind).
 */
public final class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {
    public final Context context;
    public final AdjustListener listener;
    public final List<AdjustItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until it is changed. A value outside 0..size-1
     * highlights no row.
     */
    public int selectedPosition;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** One adjust parameter: its label, engine key, icons and current value within min..max. */
    public final class AdjustItem {
        public final String name;
        public final String key;
        public final Drawable icon;
        public final Drawable selectedIcon;
        public final float min;
        public float value;
        public final float max;

        public AdjustItem(String name, String key, Drawable icon, Drawable selectedIcon, float min, float value, float max) {
            this.name = name;
            this.key = key;
            this.icon = icon;
            this.selectedIcon = selectedIcon;
            this.min = min;
            this.value = value;
            this.max = max;
        }
    }

    public static final class AdjustViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageIcon;
        public final TextView textName;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.imageIcon);
            textName = itemView.findViewById(R.id.textName);
        }
    }

    /**
     * Redraws one row by binding it again, which picks up a changed value or selectedPosition for
     * that row.
     */
    public void refresh(int position) {
        notifyItemChanged(position);
    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust, parent, false);
        return new AdjustViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdjustViewHolder holder, int position) {
        AdjustItem item = items.get(position);
        // The highlight is decided when the row is bound, so a change to selectedPosition shows
        // only on rows that are bound again.
        boolean selected = position == selectedPosition;
        holder.imageIcon.setImageDrawable(selected ? item.selectedIcon : item.icon);
        holder.textName.setText(item.name);
        holder.textName.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorAccent : android.R.color.white));
        // The handler is replaced on every bind, so a reused holder never keeps the handler of the
        // row it showed before.
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package app.studio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import java.util.ArrayList;

import app.media2.LookupData;
import model.ClipSummary;

/**
 * The colour lookup (LUT) list of the slideshow editor (mode 0) and the photo editor (mode 1):
 * one row per lookup type, from NONE to E09, each naming its lookup image lut/NAME.jpg in the
 * filter engine's config. Lookups after the first ten are paid (ClipSummary.selected) unless the
 * user is pro. A tap reports the row (ItemSelectClickListener2) and selects it.
 */
public final class LookupFilterAdapter extends RecyclerView.Adapter<LookupFilterAdapter.LookupViewHolder> {
    /** Lookup types run from 1 (NONE) to 46 (E09). */
    private static final int LOOKUP_TYPE_COUNT = 46;
    private static final int FREE_LOOKUP_COUNT = 10;

    public interface OnFilterSelectListener {
        void onItemSelected(ClipSummary item);
    }

    public final Context context;
    public final int mode;
    public final OnFilterSelectListener listener;
    public final ArrayList<ClipSummary> items = new ArrayList<>();
    public int selectedPosition;

    public LookupFilterAdapter(Context context, int mode, OnFilterSelectListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
        boolean proUser = VideoMakerApplication.getInstance().isProUser();
        for (int type = 1; type <= LOOKUP_TYPE_COUNT; type++) {
            String name = app.media2.LookupType.nameOf(type);
            String filterConfig = type == 1 ? "" : "@adjust lut lut/" + name + ".jpg";
            boolean isPro = !proUser && type > FREE_LOOKUP_COUNT;
            items.add(new ClipSummary(new LookupData(type, name, -1, filterConfig, "", isPro)));
        }
    }

    /** Selects the row with the same lookup name; a null or unknown lookup keeps the selection. */
    public void selectItem(ClipSummary clipSummary) {
        if (clipSummary == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title.equals(clipSummary.title)) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public static final class LookupViewHolder extends RecyclerView.ViewHolder {
        public final TextView textName;
        public final View viewPro;

        public LookupViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.textName);
            viewPro = itemView.findViewById(R.id.viewPro);
        }
    }

    @Override
    public LookupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lookup_filter, parent, false);
        return new LookupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LookupViewHolder holder, int position) {
        ClipSummary item = items.get(position);
        holder.textName.setText(item.title);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.colorAccent : R.color.colorItemBackground));
        holder.viewPro.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ItemSelectClickListener2(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

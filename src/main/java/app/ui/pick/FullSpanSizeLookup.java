package app.ui.pick;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.Objects;

public final class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SelectMediaActivity activity;

    public FullSpanSizeLookup(SelectMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Every item takes one span. The call throws only when mediaCountAdapter is null.
     */
    @Override
    public int getSpanSize(int position) {
        Objects.requireNonNull(activity.getMediaCountAdapter());
        return 1;
    }
}

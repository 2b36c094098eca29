package app.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_change_background (the background tool): the blur list and the colour list in a ScrollView.
 */
public final class DurationPanelBinding implements ViewBinding {
    public final ScrollView rootView;
    public final RecyclerView recycleViewBlur;
    public final RecyclerView recycleViewColor;
    public final ScrollView scrollView;
    /** The colour list's position as ChangeSeekLambda sets it: the selected colour is scrolled into view. */
    public final ListPosition seekView;

    public static final class ListPosition {
        private final RecyclerView list;

        ListPosition(RecyclerView list) {
            this.list = list;
        }

        public void setProgress(int position) {
            list.scrollToPosition(position);
        }
    }

    public DurationPanelBinding(ScrollView rootView, RecyclerView recycleViewBlur, RecyclerView recycleViewColor, ScrollView scrollView) {
        this.rootView = rootView;
        this.recycleViewBlur = recycleViewBlur;
        this.recycleViewColor = recycleViewColor;
        this.scrollView = scrollView;
        this.seekView = new ListPosition(recycleViewColor);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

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

    public DurationPanelBinding(ScrollView rootView, RecyclerView recycleViewBlur, RecyclerView recycleViewColor, ScrollView scrollView) {
        this.rootView = rootView;
        this.recycleViewBlur = recycleViewBlur;
        this.recycleViewColor = recycleViewColor;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout_change_transition_tools (the editor's transition panel). */
public final class LayoutChangeTransitionToolsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView gsTransitionListView;
    public final AppCompatImageView ivExit;
    public final LinearLayout viewExit;

    public LayoutChangeTransitionToolsBinding(ConstraintLayout rootView, RecyclerView gsTransitionListView,
            AppCompatImageView ivExit, LinearLayout viewExit) {
        this.rootView = rootView;
        this.gsTransitionListView = gsTransitionListView;
        this.ivExit = ivExit;
        this.viewExit = viewExit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

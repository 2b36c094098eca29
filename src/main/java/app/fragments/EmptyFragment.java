/*
 * Supplies a fragment whose view is the fragment_empty layout and nothing more: initViews does no
 * work, and createBinding inflates the layout without attaching it to the parent and wraps its
 * root in a RootLayoutBinding.
 */
package app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.RootLayoutBinding;

import com.beldarex.video.photoslideshow.videomaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EmptyFragment extends BaseBindingFragment {
    @Override
    public void initViews() {
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_empty, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        // The cast throws ClassCastException if the root of fragment_empty is not a
        // ConstraintLayout.
        return new RootLayoutBinding((ConstraintLayout) inflate);
    }

}

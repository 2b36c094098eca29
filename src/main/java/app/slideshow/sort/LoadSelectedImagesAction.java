package app.slideshow.sort;

import androidx.fragment.app.FragmentActivity;

import app.function.a_2;

import app.binding.ActivitySelectMediaBinding;
import app.clicks.BaseListAdapter;
import app.studio.list.PickedImageAdapter;

import app.view.g_2;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Objects;

import model.FilePath;

import sd.i_2;

/**
 * Copies the fragment's reordered paths back into the activity's selected list, then leaves the
 * fragment.
 */
public final class LoadSelectedImagesAction extends g_2 implements a_2 {
    public final FragmentActivity activity;
    public final SortImageFragment fragment;

    public LoadSelectedImagesAction(FragmentActivity fragmentActivity, SortImageFragment sortImageFragment) {
        super(0);
        this.activity = fragmentActivity;
        this.fragment = sortImageFragment;
    }

    @Override
    public Object invoke() {
        // Assumes the host is SelectMediaActivity. Any other host throws ClassCastException.
        SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.activity;
        ArrayList<String> arrayList = this.fragment.imagePaths;
        Objects.requireNonNull(selectMediaActivity);
        c0.a_2.i(arrayList, "mImageList");
        PickedImageAdapter pickedImageAdapter = selectMediaActivity.selectedAdapter;
        // The old selection is cleared first, so the result follows imagePaths order exactly.
        pickedImageAdapter.items.clear();
        pickedImageAdapter.a.b();
        // Visibility, scrolling and refresh run once per path. For an empty list none of them
        // runs, and the selected layout keeps its previous visibility.
        for (String filePath : arrayList) {
            BaseListAdapter baseListAdapter = selectMediaActivity.selectedAdapter;
            c0.a_2.h(filePath, "path");
            baseListAdapter.addItem(new FilePath(filePath));
            ((ActivitySelectMediaBinding) selectMediaActivity.getBinding()).layoutSelected.setVisibility(0);
            ((ActivitySelectMediaBinding) selectMediaActivity.getBinding()).rvSelected.f0(selectMediaActivity.selectedAdapter.getItemCount() - 1);
            selectMediaActivity.refreshSelectedViews();
        }
        // Runs even when imagePaths is empty.
        this.fragment.popBackStack();
        return i_2.a;
    }
}

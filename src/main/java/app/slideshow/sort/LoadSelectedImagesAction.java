package app.slideshow.sort;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import app.binding.ActivitySelectMediaBinding;
import app.clicks.BaseListAdapter;
import app.studio.list.PickedImageAdapter;

import kotlin.jvm.internal.Lambda;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Objects;

import model.FilePath;

import kotlin.Unit;

/**
 * Copies the fragment's reordered paths back into the activity's selected list, then leaves the
 * fragment.
 */
public final class LoadSelectedImagesAction extends Lambda implements Function0 {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "mImageList");
        PickedImageAdapter pickedImageAdapter = selectMediaActivity.selectedAdapter;
        // The old selection is cleared first, so the result follows imagePaths order exactly.
        pickedImageAdapter.items.clear();
        pickedImageAdapter.a.b();
        // Visibility, scrolling and refresh run once per path. For an empty list none of them
        // runs, and the selected layout keeps its previous visibility.
        for (String filePath : arrayList) {
            BaseListAdapter baseListAdapter = selectMediaActivity.selectedAdapter;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filePath, "path");
            baseListAdapter.addItem(new FilePath(filePath));
            ((ActivitySelectMediaBinding) selectMediaActivity.getBinding()).layoutSelected.setVisibility(0);
            ((ActivitySelectMediaBinding) selectMediaActivity.getBinding()).rvSelected.f0(selectMediaActivity.selectedAdapter.getItemCount() - 1);
            selectMediaActivity.refreshSelectedViews();
        }
        // Runs even when imagePaths is empty.
        this.fragment.popBackStack();
        return Unit.INSTANCE;
    }
}

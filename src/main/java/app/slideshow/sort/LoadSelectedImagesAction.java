/*
 * Copies the ordered paths from the sort screen back into the picker activity's picked list, then
 * leaves the sort screen. The host activity must be a SelectMediaActivity, and the fragment's
 * mSortAdapter must already exist, because it is read directly.
 */
package app.slideshow.sort;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import databinding.ActivityPickMediaBinding;
import app.clicks.BaseListAdapter;
import adapter.PickedMediaAdapter;

import kotlin.jvm.internal.Lambda;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Objects;

import model.FilePath;

import kotlin.Unit;
import android.view.View;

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
        // The cast throws ClassCastException if the fragment is hosted by another activity.
        SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.activity;
        ArrayList<String> arrayList = this.fragment.mSortAdapter.items;
        Objects.requireNonNull(selectMediaActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "mImageList");
        PickedMediaAdapter pickedImageAdapter = selectMediaActivity.getPickedImageAdapter();
        // The old selection is cleared first, so the result follows the sort list's order exactly.
        pickedImageAdapter.items.clear();
        // The clear is announced before any add so the list view keeps no stale rows.
        pickedImageAdapter.notifyDataSetChanged();
        for (String filePath : arrayList) {
            PickedMediaAdapter baseListAdapter = selectMediaActivity.getPickedImageAdapter();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filePath, "path");
            baseListAdapter.addItem(new FilePath(filePath));
            ((ActivityPickMediaBinding) selectMediaActivity.getBinding()).viewSelected.setVisibility(View.VISIBLE);
            ((ActivityPickMediaBinding) selectMediaActivity.getBinding()).mediaPickedListView.scrollToPosition(selectMediaActivity.getPickedImageAdapter().getItemCount() - 1);
            // Visibility, scroll position and counter are refreshed after each add, so the list
            // ends scrolled to the last image.
            selectMediaActivity.updateCounterText();
        }
        // Runs even when the sort list is empty.
        this.fragment.popBackStack();
        return Unit.INSTANCE;
    }
}

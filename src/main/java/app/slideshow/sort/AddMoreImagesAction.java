/*
 * Opens the media picker so the user can add images to the sort list, passing the list's current
 * paths and size. The picker result returns through the fragment's imagePickerLauncher.
 */
package app.slideshow.sort;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import app.clicks.BaseListAdapter;

import kotlin.jvm.internal.Lambda;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import kotlin.Unit;

public final class AddMoreImagesAction extends Lambda implements Function0 {
    public final SortImageFragment fragment;

    public AddMoreImagesAction(SortImageFragment sortImageFragment) {
        super(0);
        this.fragment = sortImageFragment;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.fragment.requireContext(), SelectMediaActivity.class);
        SortImageFragment sortImageFragment = this.fragment;
        intent.putExtra("com.beldarex.video.photoslideshow.videomaker.action_add_more_image", 1003);
        BaseListAdapter baseListAdapter = sortImageFragment.mSortAdapter;
        if (baseListAdapter != null) {
            // The current item count is passed as the add index; with 5 images it is 5.
            intent.putExtra("com.beldarex.video.photoslideshow.videomaker.extra_index_add_image", baseListAdapter.items.size());
            BaseListAdapter baseListAdapter2 = sortImageFragment.mSortAdapter;
            if (baseListAdapter2 != null) {
                intent.putStringArrayListExtra("com.beldarex.video.photoslideshow.videomaker.list-photo", baseListAdapter2.items);
                this.fragment.imagePickerLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            // Reached when mSortAdapter is still null; both null checks fail the same way and
            // throw instead of launching.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
        throw null;
    }
}

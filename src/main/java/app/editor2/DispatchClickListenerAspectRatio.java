package app.editor2;

import android.view.View;

import app.aspectratio.AspectRatioAdapter;
import app.aspectratio.AspectRatioItemViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The case taken out of app.editor2.DispatchClickListener: any id above 4, the click on an item of
 * the crop screen's aspect-ratio list, which hands the item's view state to its click callback. It
 * needs the aspect-ratio library's adapter and view state (app.aspectratio.AspectRatioAdapter and
 * AspectRatioItemViewState, with the data-binding row in zc/*), which are in no file of the tree
 * and no served library, so it stays out of the build (see README.md).
 */
public final class DispatchClickListenerAspectRatio implements View.OnClickListener {

    public final int caseId;
    public final Object owner;

    public DispatchClickListenerAspectRatio(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            default:
                AspectRatioAdapter.ItemViewHolder this_with5 = (AspectRatioAdapter.ItemViewHolder) owner;
                int aspectRatioIndex = AspectRatioAdapter.ItemViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_with5, "this$0");
                Function1<AspectRatioItemViewState, Unit> function1 = this_with5.onItemClick;
                if (function1 != null) {
                    AspectRatioItemViewState aspectRatioItemViewState = this_with5.binding.viewState;
                    // Once a click callback is set, viewState must be bound; checkNotNull throws
                    // otherwise.
                    Intrinsics.checkNotNull(aspectRatioItemViewState);
                    function1.invoke(aspectRatioItemViewState);
                    return;
                }
                return;
        }
    }
}

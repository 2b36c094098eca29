/*
 * Handles a tap on a transition row. The "Random" entry is chosen by moving the highlight to row
 * 0, and any other entry by matching its display name; then the tapped holder is passed to the
 * adapter's onTransitionSelected.
 */
package app.studio.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import model.TransitionHolder;

public final class TransitionClickListener implements View.OnClickListener {
    public final TransitionHolder item;
    public final TransitionAdapter adapter;


    public static final void handleClick(TransitionHolder item, TransitionAdapter adapter) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (Intrinsics.areEqual(item.transition.displayName, "Random")) {
            // A null listener is passed because the tap needs no index callback; the highlight is
            // already updated before onTransitionSelected runs.
            adapter.selectTransition(item.transition, 1, null);
        } else {
            adapter.selectTransition(item.transition, 2, null);
        }
        adapter.onTransitionSelected.invoke(item);
    }

    @Override
    public final void onClick(View view) {
        TransitionClickListener.handleClick(item, adapter);
    }


    public TransitionClickListener(TransitionHolder item, TransitionAdapter adapter) {

        this.item = item;
        this.adapter = adapter;
    }
}

package app.imageslideshow;

import app.binding.ImageRecyclerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the filter list's selected position when the filter tools open; scrolls the list
 * so that row shows.
 */
public final class SelectedFilterCallback extends Lambda implements Function1 {

    public final ImageRecyclerBinding binding;

    public SelectedFilterCallback(ImageRecyclerBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object position) {
        this.binding.reciclerView.scrollToPosition(((Number) position).intValue());
        return Unit.INSTANCE;
    }
}

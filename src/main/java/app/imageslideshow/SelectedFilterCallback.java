package app.imageslideshow;

import app.binding.ImageRecyclerBinding;

/**
 * Called with the selected filter's list position when the filter tool opens: the filter list
 * scrolls so that the selected filter is in view.
 */
public final class SelectedFilterCallback {

    public final ImageRecyclerBinding binding;

    public SelectedFilterCallback(ImageRecyclerBinding binding) {
        this.binding = binding;
    }

    public void invoke(int position) {
        binding.reciclerView.scrollToPosition(position);
    }
}

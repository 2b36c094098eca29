/*
 * Gives adapters direct access to each row's generated views. The binding's root is passed to
 * ViewHolder as the item view, and the selection and clear callbacks do nothing unless a subclass
 * overrides them.
 */
package app.clicks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import holder.ItemStateListener;

/**
 * Recycler view holder that keeps the view binding of its item.
 */
public class BindingViewHolder<C extends ViewBinding> extends RecyclerView.ViewHolder
                                                      implements ItemStateListener {
    public C binding;

    public BindingViewHolder(C binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @Override
    public void onItemCleared() {}

    @Override
    public void onItemSelected() {}
}

/*
 * An abstract RecyclerView adapter that keeps its rows in the items list. It wraps the ViewBinding
 * that each subclass builds in createViewHolder inside a BindingViewHolder. It notifies the view
 * of single appends and of wholesale replacements.
 */
package app.clicks;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<T, C extends ViewBinding> extends RecyclerView.Adapter {
    public final ArrayList<T> items = new ArrayList();
    public T selectedItem = null;

    public abstract C createViewHolder(ViewGroup viewGroup);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        C createViewHolder = createViewHolder(viewGroup);
        return new BindingViewHolder<>(createViewHolder);
    }

    public final void addItem(T t) {
        this.items.add(t);
        int size = this.items.size();
        // The new row's position is its index. For example, after the third item is added, the
        // size is 3 and position 2 is inserted.
        notifyItemInserted(size - 1);
    }

    public void replaceItems(ArrayList<T> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items.clear();
        this.items.addAll(arrayList);
        // The whole list is swapped, so no finer-grained change event applies and a full refresh
        // is sent.
        notifyDataSetChanged();
    }
}

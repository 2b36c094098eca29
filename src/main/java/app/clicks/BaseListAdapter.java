package app.clicks;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseListAdapter<T, C extends t1.a_2> extends RecyclerView.Adapter {
    public final ArrayList<T> items = new ArrayList();
    public T selectedItem = null;

    public abstract C createViewHolder(ViewGroup viewGroup);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        c0.a_2.i(viewGroup, "parent");
        C createViewHolder = createViewHolder(viewGroup);
        // Every created binding is wrapped in a BindingViewHolder.
        return new BindingViewHolder<>(createViewHolder);
    }

    public final void addItem(T t) {
        this.items.add(t);
        int size = this.items.size();
        this.a.d(size, 1, t);
    }

    public void replaceItems(ArrayList<T> arrayList) {
        c0.a_2.i(arrayList, "arrayList");
        // Replaces the whole list; selectedItem is left as it was.
        this.items.clear();
        this.items.addAll(arrayList);
        this.a.b();
    }
}

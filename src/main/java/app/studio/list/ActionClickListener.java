package app.studio.list;

import android.view.View;

import app.clicks.BindingViewHolder;

/**
 * Row click of the editor's slide strip (kind 0: owner an ImageListAdapter, payload the row's
 * BindingViewHolder): the tapped row becomes the selected one and the editor's onItemSelected
 * handler gets its position.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public ActionClickListener(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ImageListAdapter adapter = (ImageListAdapter) owner;
                int position = ((BindingViewHolder) payload).getAdapterPosition();
                adapter.selectedPosition = position;
                if (adapter.onItemSelected != null) {
                    adapter.onItemSelected.invoke(position);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

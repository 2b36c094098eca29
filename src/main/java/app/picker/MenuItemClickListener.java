/*
 * Click handler for one menu row. It keeps the adapter and the row's position, and reports that
 * position to the adapter's current listener; if no listener is set, the click does nothing.
 */
package app.picker;

import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {

    public final MenuAdapter menu;
    public final int position;

    public MenuItemClickListener (MenuAdapter menu, int position) {
        this.menu = menu;
        this.position = position;
    }

    @Override
    public final void onClick (View v) {
        MenuAdapter.OnMenuItemClickListener mListener = menu.listener;
        if (mListener != null) mListener.onMenuItemClick (position);
    }
}

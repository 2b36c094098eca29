package model;

import android.view.View;

public final class ViewState {

    public final String tag;
    public boolean visible;
    public final int viewId;

    // defaultsMask: bit 4 generates a new view id, bit 2 defaults visible to false.
    public ViewState(String tag, boolean visible, int viewId, int defaultsMask) {

        // When bit 4 is set, the viewId argument is discarded in favour of a generated id.
        if ((defaultsMask & 4) != 0) {
            viewId = View.generateViewId();
        }

        // When bit 2 is set, the visible argument is ignored.
        if ((defaultsMask & 2) != 0) {
            visible = false;
        }

        this.tag = tag;
        this.visible = visible;
        this.viewId = viewId;
    }


}

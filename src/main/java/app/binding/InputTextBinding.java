/*
 * Holds the text-entry screen's views, passed in by the caller and stored without checks; getRoot
 * returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_input_text (TextInputFragment): the text field and its accept and cancel buttons.
 */
public final class InputTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayoutCompat btnAccept;
    public final LinearLayoutCompat btnCancel;
    public final EditText editText;
    public final RelativeLayout layoutTop;

    /**
     * Argument order matches the fields. btnAccept and btnCancel share a type, so swapping them
     * compiles but reverses the two buttons' roles.
     */
    public InputTextBinding(RelativeLayout rootView, LinearLayoutCompat btnAccept, LinearLayoutCompat btnCancel, EditText editText, RelativeLayout layoutTop) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.editText = editText;
        this.layoutTop = layoutTop;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package app.listener;

import dialog.DialogFragmentBase;

import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;

/**
 * Dismiss handler of the photo editor's exit dialog: once the dialog is dismissed, the editor's
 * activity closes.
 */
public final class ToolFragment implements DialogFragmentBase.DialogDismissListener {
    public final PhotoEditorFragment fragment;

    public ToolFragment(PhotoEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.requireActivity().finish();
    }
}

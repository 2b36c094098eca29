/*
 * Wraps an InputConnection so that rich content from the input method is first offered to a
 * listener that must be a CallbackAdapter. The wrapped connection handles the commit only when the
 * listener declines it.
 */
package app.editor.videomaker;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentInputConnection extends InputConnectionWrapper {

    public final InputListener inputListener;

    public ContentInputConnection(InputConnection inputConnection, boolean full, InputListener inputListener) {
        super(inputConnection, full);
        this.inputListener = inputListener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The content is wrapped only when it is non-null on API 25 or later; otherwise the
        // listener receives null.
        return ((CallbackAdapter) inputListener).onCommitContent(
                inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new ContentInfo(new ContentInfo.Impl(inputContentInfo))
                        : null, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}

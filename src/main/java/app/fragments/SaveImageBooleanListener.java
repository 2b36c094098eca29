/*
 * Implements the RateDialog callback by ignoring the result it receives.
 */
package app.fragments;

import app.media.RateDialog;

public final class SaveImageBooleanListener implements RateDialog.Callback {
    public SaveImageBooleanListener() {
    }

    @Override
    public void onResult(boolean z) {
    }
}

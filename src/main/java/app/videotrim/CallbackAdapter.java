/*
 * Reacts to an activity result by ignoring its contents and, when the fragment is still attached
 * and holds a render model, opening the render activity with that model.
 */
package app.videotrim;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import model.ExportModel;

/**
 * Activity-result callback of TrimVideoFragment: target must be that fragment, or the cast throws
 * ClassCastException.
 */
public final class CallbackAdapter implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }
    @Override
    public void onActivityResult(ActivityResult result) {
        TrimVideoFragment fragment = (TrimVideoFragment) this.target;
        // A detached fragment or a null model makes the callback a no-op.
        if (fragment.isAdded()) {
            ExportModel renderModel = fragment.renderModel;
            if (renderModel != null) {
                fragment.openRenderActivity(renderModel);
            }
        }
    }
}

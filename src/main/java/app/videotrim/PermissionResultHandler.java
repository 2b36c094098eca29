/*
 * Handles a boolean result for the trim fragment. On false, a user outside the local region
 * without pro status is sent to ProdActivity through the fragment's result launcher. In every
 * other case the fragment's render model, when present, is opened for rendering.
 */
package app.videotrim;

import android.content.Context;
import android.content.Intent;

import com.beldarex.videomaker.provider.ProdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.media.AppUtils;

import model.ExportModel;

public final class PermissionResultHandler extends Lambda implements Function1 {
    public final TrimVideoFragment fragment;

    public PermissionResultHandler(TrimVideoFragment trimVideoFragment) {
        super(1);
        this.fragment = trimVideoFragment;
    }

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = (Boolean) ((Boolean) obj);

        // True skips the region and pro checks.
        if (!booleanValue) {
            Context context = this.fragment.requireContext();
            if (!((Boolean) AppUtils.isLocalRegion(context)).booleanValue() && !this.fragment.isProUser()) {
                TrimVideoFragment trimVideoFragment = this.fragment;
                Intent intent = new Intent(trimVideoFragment.requireContext(), ProdActivity.class);
                trimVideoFragment.activityResultLauncher.launch(intent, null);

                // Returning here means no render activity is opened in this call.
                return Unit.INSTANCE;
            }
        }
        TrimVideoFragment trimVideoFragment2 = this.fragment;
        ExportModel renderModel = trimVideoFragment2.renderModel;
        // With no render model, nothing is opened and Unit is still returned.
        if (renderModel != null) {
            trimVideoFragment2.openRenderActivity(renderModel);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin one-argument callback handed to the audio-mix rewarded ad. From the Boolean it receives,
 * it either opens ProdActivity through the fragment's launcher or starts the ExportModel that
 * onMenuItemClick stored on the fragment.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;

import app.media.AppUtils;

import com.beldarex.videomaker.provider.ProdActivity;

import java.util.Objects;

import model.ExportModel;

/**
 * A true value exports directly. A false value first sends users who are neither in the local
 * region nor pro to ProdActivity. A null value throws when unboxed.
 */
public final class ProdRedirectLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AudioMixFragment fragment;

    public ProdRedirectLambda(AudioMixFragment fragment) {
        // super(1) gives the Kotlin Lambda base an arity of one.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        Boolean boolValue = (Boolean)value;
        if(!boolValue) {
            Context context = this.fragment.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The same premium and pro checks as the save gate, so pro users export even on a
            // false outcome.
            if(!AppUtils.isPremium(context) && !this.fragment.isProUser()) {
                AudioMixFragment audioMixFragmentfrom = this.fragment;
                Objects.requireNonNull(audioMixFragmentfrom);
                audioMixFragmentfrom.launcher.launch(new Intent(audioMixFragmentfrom.requireContext(), ProdActivity.class), null);
                return kotlin.Unit.INSTANCE;
            }
        }

        AudioMixFragment audioMixFragmentfrom2 = this.fragment;
        ExportModel exportModel = audioMixFragmentfrom2.exportModel;
        // Nothing is exported when no model was stored. Unit is returned on every path, as
        // Function1 requires a result.
        if(exportModel != null) {
            audioMixFragmentfrom2.startExport(exportModel);
        }

        return kotlin.Unit.INSTANCE;
    }
}

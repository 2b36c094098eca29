/*
 * Long-press or menu callback for a studio entry, invoked with the tapped view and the entry. It
 * opens a StudioOptionsDialog whose buttons are handled by a StudioOptionsHandler bound to that
 * fragment and entry. The view is checked for null but plays no part in the result.
 */
package app.studio.dialog;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import model.VideoFile;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOptionsAction extends Lambda implements Function2 {
    public final StudioVideoFragment fragment;

    public ShowOptionsAction(StudioVideoFragment studioVideoFragment) {
        super(2);
        fragment = studioVideoFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        VideoFile videoFile = (VideoFile) obj2;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(videoFile, "myStudioDataModel");

        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new handler is built on every invocation, so each sheet acts only on the entry it was
        // opened for.
        StudioOptionsDialog dialog = new StudioOptionsDialog(requireContext,
                new StudioOptionsHandler(fragment, videoFile));
        dialog.show();

        return Unit.INSTANCE;
    }
}

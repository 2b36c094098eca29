/*
 * Callback handed to showInterstitialAd that decides, from the Boolean it receives, whether to
 * open the pro screen or start rendering. When the argument is false, the region is not local and
 * the user is not pro, it launches ProdActivity through proLauncher; in every other case it starts
 * RenderActivity with the ExportModel stored on the activity.
 */
package joinvideo;

import kotlin.jvm.functions.Function1;
import app.media.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import model.ExportModel;

import android.content.Intent;

import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.provider.ProdActivity;
import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import java.util.Objects;

public final class RenderLaunchLambda extends Lambda implements Function1
{
    public final JoinVideoActivity2 activity;

    public RenderLaunchLambda(final JoinVideoActivity2 activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object o) {
        // A non-Boolean argument fails this cast, and a null one throws NullPointerException on
        // unboxing.
        if (!(boolean)o && !AppUtils.isLocalRegion(this.activity)) {
            final BaseActivity2 baseActivity = this.activity;
            final int initMarker = JoinVideoActivity2.INIT_MARKER;
            if (!baseActivity.isProUser()) {
                final JoinVideoActivity2 joinActivity = this.activity;
                Objects.requireNonNull(joinActivity);
                final Intent intent = new Intent(joinActivity, ProdActivity.class);
                joinActivity.proLauncher.launch(intent, null);
                return Unit.INSTANCE;
            }
        }
        final JoinVideoActivity2 activity = this.activity;
        final ExportModel p = activity.renderModel;
        // With no saved model nothing starts, and Unit is still returned.
        if (p != null) {
            final Intent intent = new Intent(activity, RenderActivity.class);
            intent.putExtra("extra_render_type", 1);
            intent.putExtra("extra_render_model", p);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}

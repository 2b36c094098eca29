/*
 * Click handler for the 720 export choice. It calls the stored three-argument callback with 720, 1
 * and false, then removes the activity's VIP overlay. The callback always runs before the overlay
 * is removed.
 */
package app.imageslideshow;

import android.view.View;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class Export720ClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function3 callback;
    public final ImageVideoMakerActivity activity;

    public Export720ClickListener(kotlin.jvm.functions.Function3 callback, boolean flag, ImageVideoMakerActivity activity){
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function3 callback = this.callback;
        BaseVideoMaker activity = this.activity;
        callback.invoke(720, 1, Boolean.FALSE);
        activity.removeVipOverlay();
    }
}

package app.imageslideshow;

import android.view.View;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

/**
 * Hands 1080, 1 and false to the callback, then dismisses the export dialog once the callback
 * returns.
 */
public final class Export1080ClickListener implements View.OnClickListener {
    public final ae.q_2 callback;
    public final ImageVideoMakerActivity activity;

    public Export1080ClickListener(ae.q_2 callback, boolean flag, ImageVideoMakerActivity activity){
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ae.q_2 callback = this.callback;
        BaseVideoMaker activity = this.activity;
        callback.c(1080, 1, Boolean.FALSE);
        activity.dismissExportDialog();
    }
}

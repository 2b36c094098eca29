/*
 * Click handler that closes the video maker's tools. On each click it passes the root
 * ConstraintLayout of the stored tool rows binding to exitTools. Both references are fixed at
 * construction, so every click acts on the same activity and layout.
 */
package app.imageslideshow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ToolRowsBinding;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class ExitToolsLayoutClickListener implements View.OnClickListener {
    public final ImageVideoMakerActivity activity;
    public final ToolRowsBinding view;

    public ExitToolsLayoutClickListener(ImageVideoMakerActivity activity, ToolRowsBinding view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoMaker activity = this.activity;
        ToolRowsBinding viewBinding = this.view;
        ConstraintLayout root = viewBinding.rootView;
        activity.exitTools(root);
    }
}

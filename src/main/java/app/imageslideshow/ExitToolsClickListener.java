/*
 * Click handler that closes the video maker's tools. On each click it passes the root
 * ConstraintLayout of the stored image recycler binding to exitTools. Both references are fixed at
 * construction, so every click acts on the same activity and layout.
 */
package app.imageslideshow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ImageRecyclerBinding;
import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class ExitToolsClickListener implements View.OnClickListener {
    public final ImageVideoMakerActivity activity;
    public final ImageRecyclerBinding view;

    public ExitToolsClickListener(ImageVideoMakerActivity activity, ImageRecyclerBinding view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoMaker activity = this.activity;
        ImageRecyclerBinding viewBinding = this.view;
        ConstraintLayout root = viewBinding.rootView;
        activity.exitTools(root);
    }
}

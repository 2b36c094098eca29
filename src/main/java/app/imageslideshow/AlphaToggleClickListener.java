/*
 * Click handler for the second option of a two-option tool row. It marks that option as selected
 * by alpha, switches the slideshow player to transition type 1, and restarts the preview at
 * position 0.
 */
package app.imageslideshow;

import android.view.View;

import app.binding.ToolRowsBinding;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import slideshow.SlideshowPlayer;

public final class AlphaToggleClickListener implements View.OnClickListener {
    public final ToolRowsBinding view;
    public final SlideshowPlayer player;
    public final ImageVideoMakerActivity activity;

    public AlphaToggleClickListener(ToolRowsBinding view, SlideshowPlayer player, ImageVideoMakerActivity activity){
        this.view = view;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ToolRowsBinding binding = this.view;
        SlideshowPlayer player = this.player;
        ImageVideoMakerActivity activity = this.activity;
        // Highlight the second option and dim the first
        binding.two.setAlpha(1.0F);
        binding.one.setAlpha(0.5F);
        // Mode is set before seekTo(0), so the restart already plays in mode 1.
        player.setTransitionType(1);
        activity.seekTo(0);
    }
}

/*
 * Dispatches a click to one of three actions on the host activity, picked by the integer passed at
 * construction. Mode 0 switches the video maker to tool mode 4. Mode 1 opens the premium screen
 * and removes the overlay. Any other value sends a back press through the photo viewer's
 * dispatcher. The activity is kept as a plain Object and cast in each branch, so the mode must
 * match the activity type or onClick throws ClassCastException.
 */
package app.imageslideshow;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.ImageVideoMakerBinding;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoViewActivity;
import com.beldarex.videomaker.ui.premium.PremiumActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActivityClickListener(AppCompatActivity activity, int index){
        this.mode = index;
        this.target = activity;
    }

    @Override
    public void onClick(View view){
        switch (this.mode){
            case 0:
            {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                // A tap does nothing when tool mode 4 is already selected or the activity is not
                // active. setToolAlpha(false) runs while the old mode is still set and
                // setToolAlpha(true) runs after the switch, so keep that order.
                if (activity.toolMode != 4 && activity.isActive) {
                    ((ImageVideoMakerBinding) activity.getBinding()).stickerView.setTypeSticker(StickerView.StickerType.NONE);
                    activity.setToolAlpha(false);
                    activity.setToolMode(4);
                    activity.setToolAlpha(true);
                    activity.setupTransitionTools();
                    activity.setCropSeekDisabled(true);
                    activity.refreshUi();
                }
                return;
            }
            case 1:
            {
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) target;
                // The premium screen is started for a result with the activity's VIP request code,
                // so its outcome comes back to this same activity.
                activity.startActivityForResult(new Intent(activity, PremiumActivity.class), activity.getVipRequestCode());
                activity.removeOverlayView();
                return;
            }
            default:
            {
                ComponentActivity activity = (PhotoViewActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}

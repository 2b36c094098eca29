/*
 * Click callback for a studio thumbnail, invoked with the entry and the ImageView that was tapped.
 * It opens the entry full screen: PlayVideoActivity when the fragment shows videos,
 * PhotoViewActivity otherwise. Both receive the tapped view's top-centre position in window
 * coordinates. For example, a view at window x=100, y=400 and 200 px wide gives posX=200 and
 * posY=400.
 */
package app.studio.dialog;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoViewActivity;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;
import kotlin.Unit;
import model.VideoFile;
import kotlin.jvm.internal.Intrinsics;

public final class OpenMediaAction extends Lambda implements Function2 {
    public final StudioVideoFragment fragment;

    public OpenMediaAction(StudioVideoFragment studioVideoFragment) {
        super(2);
        fragment = studioVideoFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        VideoFile videoFile = (VideoFile) obj;
        ImageView imageView = (ImageView) obj2;

        Intrinsics.checkNotNullParameter(videoFile, "myStudioDataModel");
        Intrinsics.checkNotNullParameter(imageView, "imageView");

        StudioVideoFragment $this$onClick$inlined = fragment;

        // The branch follows the fragment's studioType, not the entry's own type, so every tap in
        // one fragment opens the same kind of viewer.
        if ($this$onClick$inlined.studioType == MediaType.VIDEO) {
            FragmentActivity activity = $this$onClick$inlined.getActivity();

            // The video viewer is started only while the fragment has an activity; the photo
            // branch below applies the same check before calling requireContext.
            if (activity != null) {

                int[] outLocation = new int[2];

                imageView.getLocationInWindow(outLocation);
                int posX = outLocation[0] + (imageView.getWidth() / 2);
                int posY = outLocation[1];
                PlayVideoActivity.start(activity, videoFile.filePath, false, false, posX, posY);
            }
        } else if ($this$onClick$inlined.getActivity() != null) {


            int[] outLocation = new int[2];

            imageView.getLocationInWindow(outLocation);
            int posX = outLocation[0] + (imageView.getWidth() / 2);
            int posY = outLocation[1];

            PhotoViewActivity.start(fragment.requireContext(), videoFile.filePath, posX, posY);
        }
        return Unit.INSTANCE;
    }
}

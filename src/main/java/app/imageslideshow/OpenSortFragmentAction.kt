/*
 * Opens the image sort screen from the video maker activity. When invoked, it copies the
 * activity's image paths into a bundle, marks the screen as opened from the slide flow, and shows
 * a new SortImageFragment. The container is chosen from the app's ad config and a locale check,
 * and the Boolean argument is not read.
 */
package app.imageslideshow

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity
import app.media.AppUtils
import app.slideshow.sort.SortImageFragment

class OpenSortFragmentAction(activity2: ImageVideoMakerActivity) : Lambda<Unit?>(1),
    Function1<Boolean, Unit?> {

    val activity: ImageVideoMakerActivity = activity2

     override fun invoke(p1: Boolean){
        var isNotVietNam = false
        if (activity.application is VideoMakerApplication) {
            val adConfig = (activity.application as VideoMakerApplication).adConfig
            isNotVietNam = adConfig?.showSortNativeAd ?: false
        }
        val images = activity.imagePaths

        val args = Bundle()
        args.putStringArrayList("com.beldarex.video.photoslideshow.videomaker.extra_list_image", images)
        args.putBoolean("com.beldarex.video.photoslideshow.videomaker.extra_from_slide", true)
        val fragment: Fragment = SortImageFragment().apply {
            arguments = args
        }

        // main_container_all is used only when the config's showSortNativeAd is true and
        // AppUtils.isNotVietnamese also passes. A non-VideoMakerApplication application or a null
        // adConfig leads to main_container.
        activity.showFragment(
            fragment, if (isNotVietNam && AppUtils.isNotVietnamese(activity)) R.id.main_container_all else R.id.main_container
        )

    }
}

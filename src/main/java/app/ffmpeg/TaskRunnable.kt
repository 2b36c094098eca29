/*
 * Runs one of two deferred jobs chosen by the kind passed to the constructor; the two untyped
 * parameters are cast according to that kind. Kind 0 runs an FFmpeg command on the calling thread
 * and then calls the completion callback. Kind 1 finishes media selection in a
 * SelectMediaActivity: it dismisses the preparing dialog, then either opens the pro screen or
 * shows an interstitial ad before handing on the chosen paths. Callers must pass matching types,
 * or the casts throw ClassCastException.
 */
package app.ffmpeg

import com.arthenica.mobileffmpeg.FFmpeg as CommandExecutor
import android.content.Intent
import com.arthenica.mobileffmpeg.Config
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.provider.ProdActivity
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity
import app.media.AppUtils
import app.layout.AmplitudaCallback
import app.ui.pick.ShowImageListFragmentLambda

class TaskRunnable(first: Any, second: Any, kind: Int) : Runnable {
    // 0: run an FFmpeg command, 1: continue after media selection
    private val type: Int = kind
    private val param1: Any = first
    private val param2: Any = second

    override fun run() {
        if (type == 0) {
            val ffmpegCommand = param1 as FfmpegCommand
            val onComplete = param2 as () -> Unit
            // The statistics callback is registered before execute, so progress from this run
            // reaches AmplitudaCallback.primary; onComplete runs only after execute has returned.
            Config.enableStatisticsCallback(AmplitudaCallback.primary)
            CommandExecutor.execute(ffmpegCommand.command)
            onComplete()
            return
        }

        if (type == 1) {
            val activity = param1 as SelectMediaActivity
            val list = param2 as ArrayList<String>
            activity.preparing = false
            activity.preparingDialog?.dismiss()
            // Firebase counts as enabled unless the application is a VideoMakerApplication with a
            // non-null adConfig that turns it off.
            var enableFirebase = true

            if (activity.getApplication() is VideoMakerApplication) {
                val adConfig = (activity.getApplication() as VideoMakerApplication).adConfig
                if (adConfig != null) {
                    enableFirebase = adConfig.enableFirebase
                }
            }

            // The pro screen opens only when all four conditions hold; in every other case the ad
            // path runs, and its callback receives the activity and the selected list.
            if (!AppUtils.isLocalRegion(activity) && enableFirebase && !activity.isProUser && activity.canShowPro()) {
                val intent = Intent(activity, ProdActivity::class.java)
                activity.proLauncher.launch(intent, null)
            } else {
                activity.showInterstitialAd(activity.adSize, true) { ShowImageListFragmentLambda(activity, list).invoke(it) }
            }
        }
    }
}

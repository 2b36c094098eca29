package music

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.media2.AudioClip
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity
import java.io.File

/**
 * Runs after the ffmpeg trim of the chosen range: hands the trimmed clip back to the editor that
 * opened the music screen (result OK, the AudioClip in the "bundle" extra) and closes the screen,
 * or tells the user when no file came out.
 */
class TrimResultListener(
    private val inputPath: String,
    private val outputPath: String,
    private val startTimeMs: Long,
    private val endTimeMs: Long,
    private val musicName: String,
    private val activity: SelectMusicActivity
) : () -> Unit {

    override fun invoke() {
        activity.runOnUiThread {
            SelectMusicActivity.dismissProgressDialog(activity)
            if (activity.isDestroyed || activity.isFinishing) {
                return@runOnUiThread
            }
            val output = File(outputPath)
            if (!output.exists() || output.length() == 0L) {
                activity.showToast(activity.getString(R.string.have_an_error_try_another_music_file))
                return@runOnUiThread
            }
            val clip = AudioClip(inputPath, outputPath, startTimeMs, endTimeMs, musicName)
            val bundle = Bundle()
            bundle.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY", clip)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("bundle", bundle))
            activity.finish()
        }
    }
}

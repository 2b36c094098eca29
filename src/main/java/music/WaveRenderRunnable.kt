package music

import android.view.View
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity

/**
 * Runs on the UI thread once a track's amplitudes are decoded (kind 0): draws them on the
 * waveform, swaps the spinner for it, and lets the screen take a new selection again.
 */
class WaveRenderRunnable(
    private val activity: SelectMusicActivity,
    private val amplitudes: IntArray,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind != 0 || activity.isDestroyed || activity.isFinishing) {
            return
        }
        val binding = SelectMusicActivity.bindingOf(activity)
        binding.wave.setSample(amplitudes)
        binding.progressBarLoadWave.visibility = View.GONE
        binding.wave.visibility = View.VISIBLE
        activity.isLoadingAudio = false
    }
}

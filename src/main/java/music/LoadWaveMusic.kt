package music

import com.beldarex.videomaker.ui.select_music.SelectMusicActivity

import app.layout.WaveformOptions

suspend fun loadWaveMusic(audioActivity: SelectMusicActivity, inputMusic: String) {
    // The flag is set before decoding; a track that cannot be decoded clears it here.
    audioActivity.isLoadingAudio = true
    val options = WaveformOptions.getAmplitudaOutput(audioActivity.applicationContext, inputMusic)
    // Drawing happens on the UI thread; a null result draws nothing.
    if (options != null) {
        audioActivity.runOnUiThread(WaveRenderRunnable(audioActivity, options, 0))
    } else {
        audioActivity.isLoadingAudio = false
    }
}

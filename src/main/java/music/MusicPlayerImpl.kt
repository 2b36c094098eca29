package music

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.media2.AudioClip
import media.player.PlaybackControl

/**
 * The slide show editor's background music. The clip's range [startTime, endTime) repeats under
 * the preview: preview position p plays the range from its start + p modulo the range's length.
 * The range starts at startTime in the whole file, and at 0 in the cut copy (outFilePath).
 */
class MusicPlayerImpl : PlaybackControl, LifecycleEventObserver {
    private var mediaPlayer: MediaPlayer? = null
    private var clip: AudioClip? = null
    private val handler = Handler(Looper.getMainLooper())
    /** The editor has no music volume control: the music plays, and is mixed, at full volume. */
    private val volumeLevel = 1f

    /** Brings the clip back to its start whenever it passes its end while playing. */
    private val rangeCheck = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            val current = clip ?: return
            if (player.isPlaying) {
                if (current.endTime > current.startTime && player.currentPosition >= rangeStart(current) + current.endTime - current.startTime) {
                    player.seekTo(rangeStart(current).toInt())
                }
                handler.postDelayed(this, 100L)
            }
        }
    }

    /** The player lives as long as the screen: it pauses with it and is released when it ends. */
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            pause()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    override fun prepare(audioClip: AudioClip, startPosition: Int) {
        release()
        clip = audioClip
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            player.prepare()
            player.setVolume(volumeLevel, volumeLevel)
            player.setOnCompletionListener { pause(); seekTo(0); play() }
            mediaPlayer = player
            seekTo(startPosition)
        } catch (e: Exception) {
            // An unreadable file leaves the slide show silent.
            Log.e("MusicPlayerImpl", "cannot play " + path, e)
            player.release()
        }
    }

    override fun play() {
        val player = mediaPlayer ?: return
        if (!player.isPlaying) {
            player.start()
            handler.post(rangeCheck)
        }
    }

    override fun pause() {
        handler.removeCallbacks(rangeCheck)
        mediaPlayer?.let { if (it.isPlaying) it.pause() }
    }

    override fun getVolume(): Float = volumeLevel

    /** Back to preview position 0, paused. */
    override fun reset() {
        pause()
        seekTo(0)
    }

    /** The file to mix into the video: the trimmed copy when there is one. Null without music. */
    override fun getPath(): String? {
        val current = clip ?: return null
        return if (current.outFilePath.isEmpty()) current.audioFilePath else current.outFilePath
    }

    /** position is the preview's position in milliseconds. */
    override fun seekTo(position: Int) {
        val player = mediaPlayer ?: return
        val current = clip ?: return
        val start = rangeStart(current)
        val end = if (current.endTime > current.startTime) start + current.endTime - current.startTime else player.duration.toLong()
        val length = end - start
        val offset = if (length > 0) position.toLong() % length else 0L
        player.seekTo((start + offset).toInt())
    }

    /** Where the range starts in the played file: the cut copy already begins at startTime. */
    private fun rangeStart(current: AudioClip): Long = if (path == current.audioFilePath) current.startTime else 0L

    override fun stop() {
        pause()
        seekTo(0)
    }

    /** Frees the player; the music is gone until the next prepare. */
    override fun release() {
        handler.removeCallbacks(rangeCheck)
        mediaPlayer?.release()
        mediaPlayer = null
        clip = null
    }
}

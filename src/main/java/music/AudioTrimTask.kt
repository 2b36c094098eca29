/*
 * Trims a music file to a chosen time range with an FFmpeg command on a background thread. run
 * reads the audio's MIME type, maps it to an output extension and builds an output path in a temp
 * folder. It then picks either a re-encode or a stream-copy command. The job runs through
 * TaskRunnable on a new thread under a partial wake lock, which is released when it ends.
 * TrimResultListener receives the outcome along with the paths, times and name.
 */
package music

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.PowerManager

import app.ffmpeg.FfmpegCommand
import app.ffmpeg.TaskRunnable

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity

import java.io.File
import java.io.IOException

class AudioTrimTask(private val inputAudioPath: String, private val activity: SelectMusicActivity, private val startTimeMs: Long, private val endTimeMs: Long, private val musicName: String) : Runnable {
    override fun run() {
        var mime: String?
        try {
            val extractor = MediaExtractor()
            extractor.setDataSource(inputAudioPath)
            mime = null
            // The loop keeps the MIME of the last track, so with several tracks the final one
            // wins, and a file with no tracks leaves it null.
            for (i in 0 until extractor.trackCount) {
                val mediaFormat = extractor.getTrackFormat(i)
                mime = mediaFormat.getString(MediaFormat.KEY_MIME)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mime = null
        }

        // An unreadable file or a missing MIME ends the task here with a toast, and no trim is
        // run.
        if (mime == null) {
            activity.showToast(activity.getString(R.string.have_an_error_try_another_music_file))
            return
        }

        // Unknown types default to aac; for example, audio/mpeg gives mp3 and audio/raw gives wav.
        val extension: String =
                if (mime.lowercase() == "audio/mpeg" ||
                        mime.lowercase() == "audio/mp3") {
                    "mp3"
                } else if (mime.lowercase() == "audio/flac") {
                    "flac"
                } else if (mime.lowercase() == "audio/raw" ||
                        mime.lowercase() == "audio/raw") {
                    "wav"
                } else if (mime.lowercase() == "audio/aac" ||
                        mime.lowercase() == "audio/m4a") {
                    "aac"
                } else if (mime.lowercase() == "audio/vorbis" ||
                        mime.lowercase() == "audio/ogg") {
                    "ogg"
                } else {
                    "aac"
                }

        val ext1 = if (extension == "flac") "flac" else extension
        val bitrate = "320k"
        val tempDirPath = "${activity.getExternalFilesDir(null)}/Android/data/com.beldarex.video.photoslideshow.videomaker/musicTempData"
        val tempDir = File(tempDirPath)
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // The millisecond timestamp gives each trim its own file name.
        val outputAudioPath = "$tempDirPath/audio_${System.currentTimeMillis()}.$ext1"


        // flac and aac are re-encoded at 44.1 kHz stereo and 320k, keeping only audio streams.
        // Other types are stream-copied with video dropped. Times become whole seconds by integer
        // division, so 1500 to 9800 ms gives -ss 1 and -t 8.
        val command = if (extension == "flac" || extension == "aac") {
            arrayOf(
                    "-y",
                    "-i", inputAudioPath,
                    "-ss", (startTimeMs / 1000).toString(),
                    "-t", ((endTimeMs - startTimeMs) / 1000).toString(),
                    "-map", "0:a",
                    "-ar", "44100",
                    "-ac", "2",
                    "-b:a", bitrate,
                    outputAudioPath)
        } else {
            arrayOf("-y",
                    "-i", inputAudioPath,
                    "-ss", (startTimeMs / 1000).toString(),
                    "-t", ((endTimeMs - startTimeMs) / 1000).toString(),
                    "-vn",
                    "-c:a", "copy",
                    outputAudioPath)
        }

        val job = FfmpegCommand(command)
        val listener = TrimResultListener(inputAudioPath, outputAudioPath, startTimeMs, endTimeMs, musicName, activity)
        val powerManager = VideoMakerApplication.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Lock")
        // The lock is taken before the thread starts and released in finally, so the device stays
        // awake for the whole job even if it throws.
        wakeLock.acquire()
        val task = TaskRunnable(job, listener, 0)
        Thread {
            try {
                task.run()
            } finally {
                wakeLock.release()
            }
        }.start()
    }
}

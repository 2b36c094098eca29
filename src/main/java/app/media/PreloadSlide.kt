/*
 * Composes images from the path list in order on an IO coroutine and adds them to loadedBitmaps.
 * When the list holds three, it polls every 500 ms until other code removes one. It stops at the
 * end of the list or once cancelled is set. startLoading does not reset currentPosition, so a
 * restart resumes where the last run stopped.
 */
package app.media

import android.graphics.Bitmap
import com.beldarex.video.photoslideshow.videomaker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.SpeedSetting

/**
 * Preloads up to three bitmaps in the background, waiting while the buffer is full.
 */
class PreloadSlide(
    mImageList: ArrayList<String>,
    mListBitmap: ArrayList<Bitmap>,
    private val listener: LoadingListener
) {
    private val maxBitmaps = 3

    private var imageList = mImageList
    @JvmField var loadedBitmaps = mListBitmap
    @JvmField var currentPosition = 0
    @JvmField var loadingJob: Job? = null

    /**
     * Checked only between iterations, so an image already being composed is still added.
     */
    @JvmField var cancelled = false
    @JvmField var finished = false

    @JvmField var sampleSize = 1
    @JvmField var playIcon: SpeedSetting? = SpeedSetting(25.0f, R.drawable.ic_play)
    @JvmField var quality = 0

    fun startLoading() {
        cancelled = false
        finished = false
        listener.onLoadingStart()
        loadingJob = CoroutineScope(Dispatchers.IO).launch {
            while (currentPosition < imageList.size && !cancelled) {
                if (loadedBitmaps.size < maxBitmaps) {
                    val rendererItemByItem = ImageComposer.composeImage(imageList[currentPosition], sampleSize, playIcon, quality)
                    // The preview's timer and seeks take bitmaps out on other threads, under the same lock.
                    synchronized(loadedBitmaps) { loadedBitmaps.add(rendererItemByItem) }
                    currentPosition++
                    if (!finished && (
                        loadedBitmaps.size == maxBitmaps ||
                        (loadedBitmaps.size >= imageList.size || currentPosition == imageList.size))
                    ) {
                        finished = true
                        listener.onAllLoaded()
                    }
                } else {
                    delay(500)
                }
            }
        }
        loadingJob?.start()
    }

    interface LoadingListener {
        fun onLoadingStart()
        fun onAllLoaded()
    }
}

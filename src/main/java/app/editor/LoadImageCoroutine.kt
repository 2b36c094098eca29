/*
 * Builds a filmstrip for the crop view: it sizes a bitmap to the view's usable width and 50dp
 * tall, then samples video frames at evenly spaced pixel offsets and draws each thumbnail. The
 * loop stops once the view's loadCancelled flag is set.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.custom_view.CropVideoTimeView
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Draws a strip of video frames into the view's track bitmap, redrawing the view after each frame.
suspend fun CoroutineScope.loadImageCoroutine(view: CropVideoTimeView, loadWidth: Int, inputVideo : String) {
    // Before layout the view width is 0, so loadWidth is used instead; this pixel width is also
    // the span that frame times are scaled over.
    var duration = view.width.toFloat()
    if (duration <= 0f) {
        duration = loadWidth.toFloat()
    }
    val width = (duration - view.thumbWidth * 2).toInt()
    val height =
        (50 * view.context.resources.displayMetrics.density).toInt()
    view.trackBitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(view.trackBitmap!!)
    canvas.drawColor(
        view.context.resources.getColor(
            R.color.colorWhiteOverlay
        )
    )
    var progressTime = 0f
    var bitmap: android.graphics.Bitmap?
    val mMetadataRetriever =
        MediaMetadataRetriever()
    try {
        mMetadataRetriever.setDataSource(inputVideo)
        while ((progressTime < duration) && !view.loadCancelled) {
            // Maps the pixel offset to microseconds for getFrameAtTime; e.g. duration 1000,
            // maxProgress 10000 and progressTime 500 give 10000*1000*500/1000 = 5,000,000.
            val startLoadTime = view.maxProgress * 1000 * progressTime / duration
            bitmap = mMetadataRetriever.getFrameAtTime(
                startLoadTime.roundToLong(),
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
            if (bitmap != null) {
                val thumbBitmap: android.graphics.Bitmap = view.createSquareThumbnail(bitmap)
                canvas.drawBitmap(thumbBitmap, progressTime, 0f, null)
            }
            progressTime = progressTime + 50 * view.density
            // Invalidation runs on the main thread so each new thumbnail appears while loading
            // continues.
            withContext(Dispatchers.Main) { view.invalidate() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs after cancellation or a failed data source too.
        mMetadataRetriever.release()
    }
}

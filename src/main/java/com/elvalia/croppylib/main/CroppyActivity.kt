/*
 * Runs the manual crop screen and returns its result to the caller. onCreate reads the CropRequest
 * and an optional starting CropSaveData from the extras, decodes the source image on a worker
 * thread and hands both to the CropView. saveCrop takes the framed bitmap and its fractions from
 * the CropView, writes a PNG on another worker thread and, on success, returns the absolute path
 * and the frame under the companion's result keys. newIntent builds the intent that onCreate
 * reads. CROP_SAVE_DATA_RESULT_KEY carries the starting frame in and the final frame out. Each
 * worker posts back to the UI thread, and that posted work does nothing once the activity is
 * finishing or destroyed.
 */
package com.elvalia.croppylib.main

import app.clicks.StickerDialogClickListener
import app.clicks.ToolbarBackClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.beldarex.video.photoslideshow.videomaker.R
import com.elvalia.croppylib.state.CropSaveData
import com.elvalia.croppylib.ui.CropView
import java.io.FileOutputStream
import java.io.IOException

/**
 * The manual crop screen. It shows the request's image (upright by its EXIF orientation) with a
 * crop frame, starting from the given CropSaveData; "apply" writes the framed part to the
 * request's destination file as PNG and returns its path and the frame, "cancel" returns nothing.
 */
class CroppyActivity : AppCompatActivity() {

    /**
     * Set in onCreate only after the extra is found; saveCrop reads destinationFile from it, so
     * saveCrop must not run before onCreate has set it.
     */
    private lateinit var cropRequest: CropRequest
    private lateinit var cropView: CropView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_croppy)
        // Without a request the screen closes with no result set, which the caller receives as
        // RESULT_CANCELED.
        val request = readExtra(intent, KEY_CROP_REQUEST, CropRequest::class.java)
        if (request == null) {
            finish()
            return
        }
        cropRequest = request
        cropView = findViewById<CropView>(R.id.cropView)!!
        progressBar = findViewById<ProgressBar>(R.id.progressCrop)!!
        cropView.setAccentColor(ContextCompat.getColor(this, request.theme.accentColor))
        // The app's shared click listeners: their last cases are this screen's cancel and apply.
        findViewById<View>(R.id.btnCancelCrop)?.setOnClickListener(ToolbarBackClickListener(this, 7))
        findViewById<View>(R.id.btnApplyCrop)?.setOnClickListener(StickerDialogClickListener(this, 3))

        // May be null; CropView then starts the frame over the whole image.
        val saveData = readExtra(intent, CROP_SAVE_DATA_RESULT_KEY, CropSaveData::class.java)
        progressBar.visibility = View.VISIBLE
        // Decoding a large file can take long, so it runs off the UI thread while the progress bar
        // shows.
        Thread {
            val bitmap = decodeUpright(request.sourcePath)
            runOnUiThread {
                // The activity may have been closed during decoding; touching its views or showing
                // a Toast then is skipped.
                if (isFinishing || isDestroyed) return@runOnUiThread
                progressBar.visibility = View.GONE
                if (bitmap == null) {
                    Toast.makeText(this, R.string.msg_crop_failed, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    cropView.setBitmap(bitmap, saveData)
                }
            }
        }.start()
    }

    fun saveCrop() {
        // Null until the bitmap has been decoded and set, so apply pressed during loading does
        // nothing.
        val cropped = cropView.getCroppedBitmap() ?: return
        // Read on the UI thread before the worker starts, so the returned frame matches the
        // cropped bitmap even if the user drags again meanwhile.
        val saveData = cropView.getCropSaveData()
        val destination = cropRequest.destinationFile
        progressBar.visibility = View.VISIBLE
        Thread {
            val saved = try {
                // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream
                // throws FileNotFoundException, an IOException caught below.
                destination.parentFile?.mkdirs()
                // compress's Boolean becomes saved; use closes the stream even when compress
                // throws. PNG is lossless, so the quality value has no effect.
                FileOutputStream(destination).use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                progressBar.visibility = View.GONE
                // On failure the screen stays open with a message, so the user can press apply
                // again.
                if (saved) {
                    val result = Intent()
                    result.putExtra(CROPPED_IMAGE_PATH_RESULT_KEY, destination.absolutePath)
                    result.putExtra(CROP_SAVE_DATA_RESULT_KEY, saveData)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else {
                    Toast.makeText(this, R.string.msg_crop_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Decodes at most about MAX_SIDE pixels on the longer side and turns the bitmap upright by its
     * EXIF orientation, as the photo editor shows it.
     */
    private fun decodeUpright(path: String): Bitmap? {
        // Reads only the image size, without allocating pixels; an unreadable or non-image file
        // leaves the size at -1, giving null.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles inSampleSize while halving again would still reach MAX_SIDE. For 5000x3000:
        // 5000/2 = 2500 ≥ 2048 gives 2, then 5000/4 = 1250 stops, so the decode is 2500x1500. For
        // 4096 the result is exactly 2048.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val degrees = try {
            // Only the three plain rotations are handled; mirrored or transposed orientations fall
            // to the else branch and are left as decoded.
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: IOException) {
            // A file whose EXIF cannot be read is shown as decoded.
            0f
        }
        if (degrees == 0f) return decoded
        val matrix = Matrix().apply { postRotate(degrees) }
        // Rotating by 90 or 270 swaps the sides, for example 2500x1500 becomes 1500x2500;
        // filtering smooths the resampled pixels.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    companion object {
        const val CROPPED_IMAGE_PATH_RESULT_KEY = "KEY_IMAGE_PATH"
        /**
         * Used both for the starting frame passed in and for the final frame returned.
         */
        const val CROP_SAVE_DATA_RESULT_KEY = "KEY_CROP_SAVE_DATA"
        private const val KEY_CROP_REQUEST = "KEY_CROP_REQUEST"
        private const val MAX_SIDE = 2048

        /**
         * The CropSaveData extra is left out when null, so onCreate then reads null for it.
         */
        fun newIntent(context: Context, cropRequest: CropRequest, cropSaveData: CropSaveData?): Intent {
            val intent = Intent(context, CroppyActivity::class.java)
            intent.putExtra(KEY_CROP_REQUEST, cropRequest)
            if (cropSaveData != null) {
                intent.putExtra(CROP_SAVE_DATA_RESULT_KEY, cropSaveData)
            }
            return intent
        }

        /**
         * API 33 and up use the typed getter; older ones use the deprecated untyped getter, where
         * Class.cast passes null through and throws ClassCastException for a value of another
         * type.
         */
        private fun <T : java.io.Serializable> readExtra(intent: Intent, key: String, type: Class<T>): T? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(key, type)
            } else {
                @Suppress("DEPRECATION")
                type.cast(intent.getSerializableExtra(key))
            }
        }
    }
}

/*
 * Draws the photo editor's stickers onto the result bitmap and saves it as a JPEG, then reports
 * the outcome on the main thread. In PHOTO_SLIDE mode the file goes to a temporary folder under
 * the app's external files directory. The path and photo index go back as the activity result,
 * sometimes after an interstitial ad. In the other mode the image goes to a DCIM subfolder,
 * through MediaStore on API levels above Q or as a plain file otherwise. A row is then added to
 * tbl_image, and a positive row id leads to a rewarded ad and then to SaveImageFragment. Both
 * branches reset hasPendingState at the end of their main-thread block, unless the fragment is no
 * longer added, in which case the early return skips the reset.
 */
package app.listener

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import app.callbacks.LoadingDialog
import app.enums.AnimationType
import app.fragments.SaveImageFragment
import app.media.AppUtils
import app.media.CallbackCountdownTimer
import ads.InterstitialManager
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.service.MediaDatabase
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Saves the photo editor's result off the main thread (the GL view's result bitmap, see
 * MediaSelectedListener).
 */
fun savePhoto(bitmap: Bitmap, photoEditorFragment: PhotoEditorFragment): Job =
    CoroutineScope(Dispatchers.IO).launch { savePhotoCoroutine(bitmap, photoEditorFragment) }

/**
 * This must run off the main thread because it does blocking file and database I/O; savePhoto runs
 * it on Dispatchers.IO. The stickers are drawn straight into the bitmap that is passed in, so the
 * caller's bitmap is changed.
 */
suspend fun savePhotoCoroutine(bitmap: Bitmap, photoEditorFragment: PhotoEditorFragment) {
    val paint = Paint()
    paint.apply {
        isAntiAlias = true
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val canvas = Canvas(bitmap)
    canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)

    // Sticker matrices are in view coordinates, so they are scaled to bitmap pixels. For example,
    // a 2160-pixel bitmap shown in a 1080-pixel view gives a factor of 2.0, and a sticker at x=100
    // on screen lands at x=200. The same factor is used for Y, so the mapping holds only while the
    // view keeps the bitmap's aspect ratio.
    val scaleX = bitmap.width.toFloat() / photoEditorFragment.binding.imageGLSurfaceView.width
    val scaleY = scaleX

    for (i in photoEditorFragment.binding.stickerView.stickersList.indices) {
        val sticker = photoEditorFragment.binding.stickerView.stickersList[i]

        // The matrix is copied so that the scaling does not change the sticker's own on-screen
        // matrix.
        val scaledMatrix = Matrix(sticker.matrix)
        scaledMatrix.postScale(scaleX, scaleY)

        sticker.drawWithMatrix(canvas, scaledMatrix)
    }

    // PHOTO_SLIDE returns the edited photo to the calling activity, and every other mode saves it
    // to the gallery.
    if (photoEditorFragment.photoType == EditorMode.PHOTO_SLIDE) {
        var saved = false

        val folderPath =
            photoEditorFragment.requireContext().getExternalFilesDir(null).toString() +
                    "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempImage"
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would use the same file.
        val savePath = folderPath + File.separator + System.currentTimeMillis() + ".jpg"
        val path = File(savePath)

        var fileOutputStream: FileOutputStream? = null

        // saved becomes true only when compress reports success. An exception from opening or
        // writing the stream leaves it false.
        try {
            fileOutputStream = FileOutputStream(path)
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failure while closing is also treated as a failed save.
        try {
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
            saved = false
        }
        withContext(Dispatchers.Main) {
            // If the fragment has been detached, nothing is delivered and hasPendingState is not
            // reset.
            if (!photoEditorFragment.isAdded) return@withContext
            if (saved) {
                val resultIntent = Intent()
                // These extras carry the saved file path and the index of the edited photo back to
                // the activity that started this one.
                resultIntent.putExtra("extra_photo_path", savePath)
                resultIntent.putExtra(
                    "extra_photo_index",
                    photoEditorFragment.currentPhotoIndex
                )
                val activity = photoEditorFragment.activity
                if (activity != null) {
                    // The counter is raised before the interval check. If the interval is reached
                    // but no ad can be shown, it is lowered again in the else branch below.
                    AppUtils.incrementActivityCount(photoEditorFragment.requireContext())
                    val isIntervalReached = AppUtils.isIntervalReached(
                        activity,
                        AppUtils.getConfigDuration(activity.application)
                    )
                    val canShowAd = photoEditorFragment.canShowAd(photoEditorFragment.getAdType())
                    if (isIntervalReached && canShowAd) {
                        val dialog = LoadingDialog(photoEditorFragment.requireContext())
                        dialog.show()
                        // A loading dialog stays up for 750 ms before the ad. If the fragment is
                        // paused by then, the activity finishes with the result and no ad is
                        // shown.
                        CallbackCountdownTimer(750L, 750L) {
                            if (photoEditorFragment.isAdded && !photoEditorFragment.isPaused) {
                                dialog.dismiss()
                                InterstitialManager.showWithCallback(
                                    photoEditorFragment.requireActivity(),
                                    ResultFinishListener(activity, resultIntent)
                                )
                            } else if (photoEditorFragment.isAdded) {
                                dialog.dismiss()
                                activity.setResult(Activity.RESULT_OK, resultIntent)
                                activity.finish()
                            }
                        }.start()
                    } else {
                        if (isIntervalReached) {
                            AppUtils.decrementActivityCount(
                                activity,
                                AppUtils.getConfigDuration(activity.application)
                            )
                        }
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    }
                }

            } else {
                // A failed save finishes the activity without calling setResult, so the caller
                // receives the platform default of RESULT_CANCELED.
                val activity: Activity? = photoEditorFragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            photoEditorFragment.hasPendingState = false
        }
    } else {
        // The timestamp has one-second resolution, so two saves in the same second produce the
        // same file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "Photo_$timeStamp.jpg"
        var storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).toString() + "/Video Maker"

        val file = File(storageDir)
        if (!file.exists()) {
            file.mkdirs()
        }

        // From here on, storageDir holds the full file path, not the folder. That path is later
        // stored in the database and passed to SaveImageFragment.
        storageDir += File.separator + imageFileName
        // Despite its name, this is the relative folder "DCIM/Video Maker" given to MediaStore as
        // RELATIVE_PATH, not a file name.
        val newFileName = (Environment.DIRECTORY_DCIM + File.separator +
                "Video Maker")
        val originalFile = File(storageDir)
        val contentResolver: ContentResolver =
            photoEditorFragment.requireContext().contentResolver

        val contentValues = ContentValues()
        var imageUri: Uri? = null
        var outStream: OutputStream?
        var imageSaved = false
        try {
            // The condition "greater than Q" means API R and above use a MediaStore insert, while
            // Q and older write the file directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.IS_PENDING,
                    0
                )
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    originalFile.name
                )
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                // save image to the app's folder in DCIM.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, newFileName)
                // insert returns the content URI of the new row, and the output stream is opened
                // on that URI.
                imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                outStream = contentResolver.openOutputStream(imageUri!!)
            } else {
                outStream = FileOutputStream(originalFile)
            }
            // imageSaved follows compress only when a stream was obtained. A null stream leaves it
            // false, which later blocks the database insert.
            if (outStream != null) {
                val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                outStream.flush()
                outStream.close()
                imageSaved = written
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                contentValues.put(
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    System.currentTimeMillis() / 1000
                )
                contentValues.put(
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    System.currentTimeMillis() / 1000
                )
                contentValues.put(
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    System.currentTimeMillis()
                )
                contentValues.put(MediaStore.Images.ImageColumns.SIZE, originalFile.length())
                contentResolver.update(imageUri!!, null, null)
            }

        } catch (e: java.lang.Exception) {
            // An exception is logged, and imageSaved keeps whatever value it had reached before
            // the exception.
            e.printStackTrace()
        }

        // A val snapshot of the URI is taken so the null check below holds when it is read inside
        // the main-thread block.
        val finalImageUri = imageUri
        withContext(Dispatchers.Main) {
            if (!photoEditorFragment.isAdded) return@withContext
            val imagePath = storageDir
            val imageTitle = File(storageDir).name
            val imageCreateAt = System.currentTimeMillis() / 1000
            val imageSize = File(storageDir).length()
            var imageUriString: String? = null
            // The URI is stored only on R and above, which is the same set of versions that
            // created it through MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && finalImageUri != null) {
                imageUriString = finalImageUri.toString()
            }
            // This stays 0 when no database instance exists or the image was not written.
            // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as saved.
            var insertDb: Long = 0
            // getInstance may return null, in which case no row is written and insertDb stays 0.
            val mediaDatabase = MediaDatabase.Companion.getInstance(photoEditorFragment.requireContext())
            if (mediaDatabase != null && imageSaved) {
                val db = mediaDatabase.writableDatabase
                try {
                    val contentValues = ContentValues()
                    contentValues.put(
                        "image_path",
                        imagePath
                    ) // path
                    contentValues.put(
                        "image_size",
                        imageSize
                    ) // size
                    contentValues.put(
                        "image_title",
                        imageTitle
                    ) // title
                    contentValues.put(
                        "image_create_at",
                        imageCreateAt
                    ) // created time
                    contentValues.put(
                        "image_uri",
                        imageUriString
                    ) // uri
                    // INSERT INTO table (row1, row2, row3..)
                    // VALUES (?, ?, ?)
                    insertDb = db.insert("tbl_image", null, contentValues)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On an exception the database is closed and insertDb is set to -1, so the
                    // navigation below does not happen.
                    try {
                        db.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    insertDb = -1
                }
            }

            // Only a positive row id moves on to the rewarded ad. Otherwise the user stays in the
            // editor.
            if (insertDb > 0) {
                photoEditorFragment.showRewardedAd(
                    photoEditorFragment.getAdType(),
                    true
                ) { _ ->
                    val bundle = Bundle()
                    // SaveImageFragment receives the full file path under "key_photo_path". The
                    // callback's argument is ignored, so the fragment is shown whatever value the
                    // ad flow passes back.
                    bundle.putString("key_photo_path", storageDir)
                    val saveImageFragment = SaveImageFragment()
                    saveImageFragment.arguments = bundle
                    photoEditorFragment.replaceFragment(
                        saveImageFragment, R.id.frameContainerAll, AnimationType.SLIDE
                    )
                }
            }
            // This clears the pending flag whether or not the image was recorded, as long as the
            // fragment is still added.
            photoEditorFragment.hasPendingState = false
        }
    }
}

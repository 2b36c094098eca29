/*
 * Started service that makes a video in one of two ways: by running an FFmpeg command, or by
 * drawing slides frame by frame with OpenGL into an encoder surface. onStartCommand picks the way
 * from the intent action, and on success both ways reach saveVideo. On API 30+, saveVideo copies a
 * temp file into a pending MediaStore entry made earlier by prepareOutputFile; on older versions
 * it registers the written file directly. The resulting VideoItem, or null, goes to
 * ExportFinishedCoroutine on the main thread. Failures go through abortRender and stop requests
 * through the stop action; both delete files, cancel FFmpeg and stop the service. The fields carry
 * state between these steps, so prepareOutputFile must run before any save.
 */
package com.beldarex.videomaker.service

import app.media2.LookupType
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.FFmpegRun
import app.media.FileUtils
import media.ImageLoader
import app.media.MediaUtils
import model.ExportModel
import model.SlideshowProject
import model.VideoItem
import notification.ExportProgressListener
import render.SlideshowRenderer
import slideshow.ThemeRenderer
import app.registry.ItemRegistry as StickerManager

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Lifecycle calls run on the main thread, while rendering and saving run in new Dispatchers.IO
 * scopes that are not tied to the service. Those scopes are stopped only through saveJob,
 * encoder.job or renderer.cancelled.
 */
class RenderService : Service() {
    /**
     * Assigned in onCreate; reading it earlier throws, because it is lateinit.
     */
    lateinit var mNotificationManager: NotificationManager
    /**
     * Set by the render action and read by the stop action, which flags it cancelled and deletes
     * its files; it stays null for FFmpeg exports.
     */
    var renderer: SlideshowRenderer? = null
    /**
     * Final video path. On API 30+ its file name becomes the MediaStore display name and the path
     * is stored in the VideoItem, while the bytes are first written to tempVideoPath.
     */
    var mVideoPath: String? = null
    /**
     * Only prepareOutputFile assigns this, and only on API 30+.
     */
    var tempVideoPath: String? = null
    /**
     * The pending MediaStore row that saveVideo fills on API 30+. It is null when the insert
     * failed or returned null, and then no VideoItem is produced.
     */
    @JvmField
    var outputUri: Uri? = null
    /**
     * Kept so the stop action can cancel the FFmpeg job of a running export.
     */
    var encoder: FFmpegRun? = null

    /**
     * The latest save coroutine. Each saveVideo call replaces it, and the stop action cancels it.
     */
    @JvmField
    var saveJob: Job? = null

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        /**
         * Failure exit used by both export ways and by ExportFinishedCoroutine: it removes partial
         * files, notifies the interstitial holder, shows a toast, cancels FFmpeg and stops the
         * service. Because it shows a Toast, the render coroutine switches to Dispatchers.Main
         * before calling it.
         */
        @JvmStatic
        fun abortRender(service: RenderService) {
            service.deleteTempFiles()
            VideoMakerApplication.getInstance().interstitialHolder?.onExportCanceled()
            Toast.makeText(
                service.applicationContext,
                service.getString(R.string.can_not_create_file),
                Toast.LENGTH_SHORT
            ).show()
            FFmpeg.cancel()
            service.stopSelf()
        }
    }

    /**
     * Deletes the final file and the temp file if they exist. A null path is skipped, so calling
     * it before prepareOutputFile deletes nothing.
     */
    fun deleteTempFiles() {
        mVideoPath?.let { path ->
            if (File(path).exists()) File(path).delete()
        }
        tempVideoPath?.let { path ->
            if (File(path).exists()) File(path).delete()
        }
    }

    /**
     * Below API 30 only mVideoPath is set, and the encoder or FFmpeg output is expected at that
     * path directly. On API 30+ the temp path is recorded as well, and a MediaStore row is
     * reserved for the later copy.
     */
    fun prepareOutputFile(outputPath: String?, tempPath: String?) {
        this.mVideoPath = outputPath
        if (Build.VERSION.SDK_INT >= 30) {
            this.tempVideoPath = tempPath
            prepareVideoSaveMediaStore(applicationContext, outputPath)
        }
    }

    /**
     * Inserts an entry with IS_PENDING 1 under DCIM/Video Maker, named after the output file; the
     * pending flag keeps it hidden from other apps until the copy clears it. Any exception leaves
     * outputUri null.
     */
    private fun prepareVideoSaveMediaStore(ctx: Context, outputPath: String?) {

        val inputFile = File(outputPath)

        val location = Environment.DIRECTORY_DCIM + File.separator + "Video Maker"

        try {
            val resolver = ctx.contentResolver
            val mediaUri: Uri
            val valueContentVideo = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, inputFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, location)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            mediaUri = if (Build.VERSION.SDK_INT > 29) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            // ContentResolver.insert can return null instead of throwing; outputUri is then null,
            // just as it is after the catch.
            outputUri = resolver.insert(mediaUri, valueContentVideo)
        } catch (e: Exception) {
            e.printStackTrace()
            outputUri = null
        }
    }

    fun saveVideo() {
        // A still-active earlier save is cancelled before a new one starts, so saveJob only ever
        // refers to the most recent job.
        saveJob?.takeIf { it.isActive && !it.isCompleted }?.cancel(null)
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            var item: VideoItem? = null

            // On API 30+ the rendered video exists only as the temp file, and the item is built
            // only if the copy into outputUri succeeds. When outputUri is null or the copy fails,
            // item stays null and ExportFinishedCoroutine aborts the export.
            if (Build.VERSION.SDK_INT >= 30) {
                if (outputUri != null) {
                    val tempFile = File(tempVideoPath!!)
                    val saveResult = saveVideoToMediaStore(applicationContext, outputUri!!, tempFile)
                    if (saveResult) {
                        // Duration is measured on the temp file, which holds the rendered bytes at
                        // this point. The creation time is in seconds, for example 12,345 ms gives
                        // 12.
                        item = VideoItem(
                            mVideoPath!!,
                            File(mVideoPath.toString()).name,
                            MediaUtils.getVideoDurationMs(applicationContext, tempVideoPath!!),
                            File(mVideoPath.toString()).length(),
                            System.currentTimeMillis() / 1000
                        )
                        // The content Uri string is kept on the item, so the tbl_video row can
                        // refer to the MediaStore entry.
                        item.uri = outputUri.toString()

                        // The temp file is removed only after a successful copy. After a failure
                        // it is left for abortRender's deleteTempFiles.
                        tempFile.delete()
                    }
                }
            } else {
                // Below API 30 the video was written straight to mVideoPath, so the item describes
                // that file, which is then registered through the legacy MediaStore columns.
                val saveFile = File(mVideoPath.toString())
                item = VideoItem(
                    mVideoPath!!,
                    saveFile.name,
                    MediaUtils.getVideoDurationMs(applicationContext, mVideoPath!!),
                    saveFile.length(),
                    System.currentTimeMillis() / 1000
                )
                saveVideoToMediaStore(applicationContext, item.path.toString(), item.title.toString(), item.duration)
            }

            // ExportFinishedCoroutine shows toasts and stops the service, so it runs on the main
            // dispatcher; a null item there ends in abortRender.
            withContext(Dispatchers.Main) {
                ExportFinishedCoroutine(item, this@RenderService)
            }
        }
    }

    /**
     * Copies the file into the content Uri and returns true only when the stream opened and the
     * whole copy finished. A null stream or any exception yields false, and the pending flag then
     * stays set.
     */
    private fun saveVideoToMediaStore(ctx: Context, inputUri: Uri, outputFile: File?): Boolean {
        var success = false
        var outputStream: OutputStream?

        try {
            outputStream = ctx.contentResolver.openOutputStream(inputUri, "w")
            if (outputStream != null) {
                val inputStream: InputStream = FileInputStream(outputFile)
                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at end of file, which ends the loop; a 0 return would end it as
                // well, because the test is > 0.
                while ((inputStream.read(buf).also { len = it }) > 0) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.flush()
                outputStream.close()
                inputStream.close()
                success = true
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Clearing IS_PENDING makes the entry visible to other apps, and DATA is set to the final
        // path mVideoPath.
        if (success) {
            val contentValuesVideo = ContentValues().apply {
                put(MediaStore.MediaColumns.IS_PENDING, 0)
                put(MediaStore.MediaColumns.DATA, mVideoPath!!)
            }
            ctx.contentResolver.update(inputUri, contentValuesVideo, null, null)
        }

        return success
    }

    /**
     * Legacy registration: builds metadata from the file on disk, then either inserts a new row or
     * updates the rows whose DATA equals the path. If the file does not exist, nothing is written.
     */
    private fun saveVideoToMediaStore(context: Context, filePath: String, videoTitle: String, videoDuration: Long) {
        val file = File(filePath)
        if (file.exists()) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
            contentValues.put(MediaStore.Video.Media.SIZE, file.length())
            contentValues.put(MediaStore.Video.Media.TITLE, videoTitle)
            contentValues.put(MediaStore.Video.Media.DATA, filePath)
            contentValues.put(MediaStore.Video.Media.DURATION, videoDuration)
            // DATE_ADDED and DATE_MODIFIED are in seconds, whereas DATE_TAKEN below is in
            // milliseconds.
            contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())

            val resolver = context.contentResolver
            val projection: Array<String>? = null
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(filePath)
            val sortOrder: String? = null

            val cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            try {
                // With no cursor or no matching row, the file is inserted and the media scanner is
                // asked by broadcast to index it. A row that already exists for this path is
                // updated instead, so saving the same path again adds no duplicate.
                if (cursor == null || cursor.count <= 0) {
                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                    val uri = Uri.fromFile(File(filePath))
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                } else {
                    resolver.update(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues,
                        selection,
                        selectionArgs
                    )
                    cursor.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The service is started only, not bound; returning null refuses any binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before the first onStartCommand, so the manager is ready when the render
        // action builds its notification.
        mNotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Dispatches on the intent action; a null intent, a null action or an unknown action does
     * nothing. Every path returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.action?.let { action ->
            when (action) {
                "action_stop_render_slideshow" -> {
                    // Stop action. The save is cancelled first, so a finished render cannot still
                    // register a file that is about to be deleted.
                    saveJob?.cancel(null)
                    renderer?.let { renderer ->
                        renderer.cancelled = true
                        val videoFile = File(renderer.outputPath)
                        if (videoFile.exists()) videoFile.delete()
                        val tempVideoFile = File(renderer.tempPath)
                        if (tempVideoFile.exists()) tempVideoFile.delete()
                        FFmpeg.cancel()
                    }
                    // This branch only runs for an FFmpeg export; it cancels both the command and
                    // the coroutine job that runs it.
                    encoder?.let { encoder ->
                        FFmpeg.cancel()
                        encoder.job?.cancel(null)
                    }
                    // deleteTempFiles uses the service's own paths, which also covers FFmpeg
                    // exports that have no renderer.
                    deleteTempFiles()
                    FFmpeg.cancel()
                    stopSelf()
                }

                "action_start_export_video" -> {
                    // API 33 added the typed getSerializableExtra overload. Older versions use the
                    // untyped one with a safe cast, which gives null for a missing extra or one of
                    // a different type; a null model starts nothing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getSerializableExtra("extra_export_model", ExportModel::class.java)
                    } else {
                        intent.getSerializableExtra("extra_export_model") as? ExportModel
                    }.let { exportModel ->
                        if (exportModel != null) {
                            // Paths and the MediaStore row must exist before the command runs,
                            // because saveVideo reads them when it finishes.
                            prepareOutputFile(exportModel.exportPath, exportModel.exportTempPath)
                            val totalDuration = exportModel.totalDuration
                            // The statistics callback is built from totalDuration for this command
                            // only. It is reset to null once onOutput returns.
                            Config.enableStatisticsCallback(ExportProgressListener(totalDuration))
                            encoder = FFmpegRun(
                                exportModel.command,
                                object : FFmpegRun.OutputCallback {
                                    override fun onOutput(returnCode: Int, outPath: String) {
                                        // Return code 0 saves the result. 255 does nothing here:
                                        // neither a save nor the abort path follows. Every other
                                        // code notifies the holder, shows a toast and calls
                                        // abortRender.
                                        when (returnCode) {
                                            0 -> saveVideo()
                                            255 
                                            -> {}
                                            else -> {
                                                VideoMakerApplication.getInstance().interstitialHolder?.onExportCanceled()
                                                Toast.makeText(
                                                    applicationContext,
                                                    getString(R.string.can_not_create_file),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                abortRender(this@RenderService)
                                            }
                                        }
                                        Config.enableStatisticsCallback(null)
                                    }
                                })
                            // With the statistics callback set above, ExportProgressListener gets
                            // this command's progress until onOutput clears it.
                            encoder?.execute()
                        }
                    }
                }

                "action_start_render_slideshow" -> {
                    // The render action reads a SlideshowProject under the same extra key as the
                    // export action; a missing or different extra starts nothing.
                    val exportModel =
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent.getSerializableExtra(
                                "extra_export_model",
                                SlideshowProject::class.java
                            )
                        } else {
                            intent.getSerializableExtra("extra_export_model") as? SlideshowProject
                        }

                    if (exportModel != null) {
                        // The final file gets a new name in the app's video folder, and the folder
                        // is created if it is missing; the temp path is only kept on API 30+.
                        val dir = FileUtils.getVideoMakerDirPath()
                        FileUtils.ensureDirExists(dir)
                        val videoPath =
                            dir + File.separator + FileUtils.createVideoFileName() + ".mp4"
                        prepareOutputFile(
                            videoPath,
                            FileUtils.createTempVideoPath(applicationContext)
                        )

                        // The renderer is built on the main thread from the project settings,
                        // while the encoding itself runs in the IO coroutine below.
                        val slideshowRenderer = SlideshowRenderer(
                            exportModel.slides,
                            exportModel.theme,
                            exportModel.width,
                            exportModel.height,
                            exportModel.musicPath,
                            exportModel.musicVolume,
                            exportModel.fps,
                            exportModel.transition,
                            exportModel.displayType,
                            exportModel.frameName,
                            exportModel.effectName,
                            exportModel.lookupType,
                            exportModel.quality,
                            exportModel.speedSetting,
                            applicationContext
                        )
                        renderer = slideshowRenderer
                        // The Job is not stored anywhere, so this coroutine stops only when
                        // renderer.cancelled is set or an exception is thrown.
                        CoroutineScope(Dispatchers.IO).launch {
                            // renderer is a mutable field, and the local copy keeps this run on
                            // the renderer it started with, even if a later render action replaces
                            // the field.
                            val activeRenderer = renderer
                            if (activeRenderer != null) {
                                // On API 30+ the encoder writes the temp file that saveVideo later
                                // copies into MediaStore; below that it writes the final file
                                // directly.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    activeRenderer.tempPath = tempVideoPath!!
                                } else {
                                    activeRenderer.tempPath = mVideoPath!!
                                }
                                val onUpdateProgress = ProgressReporter
                                val onComplete = SaveOnCompleteCallback(this@RenderService)

                                val player = activeRenderer.player
                                player.setFps(activeRenderer.fps)
                                val background = activeRenderer.background
                                // Both branches keep the player and its frameDrawer in agreement:
                                // either an image with background colour 0, or a colour with no
                                // image. backgroundType is set to 1 only in the image branch.
                                if (background != null) {
                                    player.background = background
                                    player.backgroundType = 1
                                    val frameDrawer = player.frameDrawer
                                    if (frameDrawer != null) {
                                        frameDrawer.background = background
                                        frameDrawer.backgroundColor = 0
                                    }
                                    player.backgroundColor = 0
                                } else {
                                    val backgroundColor = activeRenderer.backgroundColor
                                    player.backgroundColor = backgroundColor
                                    val frameDrawer = player.frameDrawer
                                    if (frameDrawer != null) {
                                        frameDrawer.backgroundColor = backgroundColor
                                        frameDrawer.background = null
                                    }
                                    player.background = null
                                }

                                val imageSlideDataList = activeRenderer.slides
                                val lookupType = activeRenderer.lookupType
                                // The player's slide list is replaced with the project's slides,
                                // and playback restarts at index 0.
                                player.slides.clear()
                                player.slides.addAll(imageSlideDataList)
                                player.currentSlideIndex = 0
                                player.slideDuration = activeRenderer.slideDuration
                                player.transitionDuration = activeRenderer.transitionDuration
                                // At least one slide is required: slides[0] is read here, outside
                                // the try that would abort the render.
                                val firstSlide = player.slides[0]
                                // The first slide's images are loaded at the player's texture size
                                // with the background chosen above, which is why the background is
                                // set first.
                                player.fromBitmap = ImageLoader.loadBitmap(
                                    firstSlide.fromImagePath,
                                    player.textureSize,
                                    player.background,
                                    player.backgroundColor
                                )
                                player.toBitmap = ImageLoader.loadBitmap(
                                    firstSlide.toImagePath,
                                    player.textureSize,
                                    player.background,
                                    player.backgroundColor
                                )
                                player.slideEffect = firstSlide.effect
                                // Both lookup bitmaps below are read from the same asset name, so
                                // the from and to tables are the same table.
                                player.lookupType = lookupType

                                // Colour lookup tables are read from assets/lut/<lookup type>.jpg
                                val lutPath = "lut/" + LookupType.nameOf(player.lookupType) + ".jpg"
                                val lutStream = VideoMakerApplication.getAppContext().assets.open(lutPath)
                                player.fromLookupBitmap = BitmapFactory.decodeStream(lutStream)
                                val nextLutPath = "lut/" + LookupType.nameOf(player.lookupType) + ".jpg"
                                val nextLutStream = VideoMakerApplication.getAppContext().assets.open(nextLutPath)
                                player.toLookupBitmap = BitmapFactory.decodeStream(nextLutStream)

                                // Resolution 1080 sets 10,000,000 bits per second and 720 sets
                                // 7,500,000; any other resolution keeps the renderer's own
                                // bitRate. This happens before prepareEncoder is called.
                                val resolution = activeRenderer.resolution
                                if (resolution == 1080) {
                                    activeRenderer.bitRate = 10000000
                                } else if (resolution == 720) {
                                    activeRenderer.bitRate = 7500000
                                }

                                try {
                                    activeRenderer.prepareEncoder()
                                    val inputSurface = activeRenderer.mInputSurface
                                    // GLES20 calls act on the EGL context that is current on the
                                    // calling thread, so the encoder's input surface is made
                                    // current on this IO thread before any GL call below.
                                    EGL14.eglMakeCurrent(
                                        inputSurface.eglDisplay,
                                        inputSurface.eglSurface,
                                        inputSurface.eglSurface,
                                        inputSurface.eglContext
                                    )
                                    // The first slide's transition is set up front; later slides
                                    // set theirs inside the frame loop.
                                    activeRenderer.glRenderer.setTransition(activeRenderer.player.slides[0].gsTransition)
                                    // A theme whose videoFilePath is the string "none" is not
                                    // applied.
                                    if (activeRenderer.theme.videoFilePath != "none") {
                                        ThemeRenderer(activeRenderer.theme).changeTheme(activeRenderer.theme)
                                    }

                                    // Stickers are placed on the preview, so they are scaled up to the export size and written as PNG files
                                    val preferences = activeRenderer.context.getSharedPreferences(
                                        "video_maker_preference",
                                        Context.MODE_PRIVATE
                                    )
                                    // Falls back to 0 when the preview width was never stored.
                                    val previewWidth = preferences.getInt(
                                        "com.beldarex.video.photoslideshow.videomaker.pref_preview_width",
                                        0
                                    )
                                    // For example, a 1080 export with a 360 preview gives scaleUp
                                    // 3 and scaleDown 1/3.
                                    val exportSize = activeRenderer.resolution.toFloat()
                                    val previewSize = previewWidth.toFloat()
                                    val scaleUp = exportSize / previewSize
                                    val scaleDown = previewSize / exportSize
                                    // Double-checked creation of the shared StickerManager
                                    // instance, with the class as the lock.
                                    if (StickerManager.instance == null) {
                                        synchronized(StickerManager::class.java) {
                                            if (StickerManager.instance == null) {
                                                StickerManager.instance = StickerManager()
                                            }
                                        }
                                    }
                                    // The count is read once, so the loop bound stays fixed even
                                    // if stickers change during the loop.
                                    val stickerCount = StickerManager.instance?.count() ?: 0
                                    for (index in 0 until stickerCount) {
                                        if (StickerManager.instance == null) {
                                            synchronized(StickerManager::class.java) {
                                                if (StickerManager.instance == null) {
                                                    StickerManager.instance = StickerManager()
                                                }
                                            }
                                        }
                                        val stickerItems = StickerManager.instance!!.items
                                        val sticker = stickerItems[index].sticker
                                        // For drawing, the size is switched to the original size
                                        // and the matrix is scaled up. Afterwards the matrix is
                                        // scaled by the reciprocal and the old size is put back,
                                        // so the preview sees its stickers unchanged, for example
                                        // ×3 and then ×1/3.
                                        val oldWidth = sticker.width
                                        val oldHeight = sticker.height
                                        sticker.width = sticker.originalWidth
                                        sticker.height = sticker.originalHeight
                                        stickerItems[index].sticker.matrix.postScale(scaleUp, scaleUp)
                                        val size = activeRenderer.resolution
                                        // The bitmap is square with the export resolution on each
                                        // side, for example 1080×1080 ARGB_8888.
                                        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                                        val canvas = Canvas(bitmap)
                                        stickerItems[index].sticker.draw(canvas)
                                        val stickerDir = activeRenderer.context.getExternalFilesDir(null).toString() +
                                                "/Android/data/com.beldarex.video.photoslideshow.videomaker/stickerTemp"
                                        val stickerDirFile = File(stickerDir)
                                        if (!stickerDirFile.exists()) {
                                            stickerDirFile.mkdirs()
                                        }
                                        // Files are named by sticker index (0.png, 1.png, and so
                                        // on), and any existing file is deleted, so each export
                                        // rewrites them.
                                        val stickerPath = stickerDir + File.separator + index + ".png"
                                        val stickerFile = File(stickerPath)
                                        if (stickerFile.exists()) {
                                            stickerFile.delete()
                                        }
                                        // A write failure is only printed; the loop goes on and
                                        // still restores the sticker below.
                                        try {
                                            val outputStream = FileOutputStream(stickerFile)
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                            outputStream.flush()
                                            outputStream.close()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        sticker.matrix.postScale(scaleDown, scaleDown)
                                        sticker.width = oldWidth
                                        sticker.height = oldHeight
                                    }

                                    // Each frame is cleared to opaque black, and blending with
                                    // SRC_ALPHA / ONE_MINUS_SRC_ALPHA lets translucent pixels mix
                                    // over what is already drawn.
                                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
                                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                                    GLES20.glEnable(GLES20.GL_BLEND)
                                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

                                    // All times are in milliseconds. For example, slideDuration
                                    // 3000 and transitionDuration 1000 put the still frames of
                                    // slide 0 at 0–2000 and its transition at 3000–3980, and slide
                                    // 1 starts at 4000.
                                    val slideDuration = activeRenderer.player.slideDuration
                                    val transitionDuration = activeRenderer.player.transitionDuration
                                    val slideCount = activeRenderer.slides.size
                                    var startTime = 0
                                    for (slideIndex in 0 until slideCount) {
                                        // A still slide is written once per second, its transition every 20 ms
                                        val slideEnd = startTime + slideDuration
                                        // With startTime 0 and slideDuration 3000, this writes
                                        // frames at 0, 1000 and 2000; each of them is built from
                                        // startTime.
                                        for (time in startTime until slideEnd step 1000) {
                                            // Checking the stop flag before each frame lets the
                                            // stop action end the render within one frame.
                                            if (activeRenderer.cancelled) break
                                            activeRenderer.drainEncoder(false)
                                            val frame = activeRenderer.player.buildFrame(startTime)
                                            // From the second slide on, the transition shader is
                                            // rebuilt only when the frame's timestamp differs from
                                            // lastFrameId, so a repeated frame skips recompiling.
                                            if (slideIndex > 0) {
                                                val frameId = frame.timestamp
                                                if (frameId != activeRenderer.lastFrameId) {
                                                    activeRenderer.lastFrameId = frameId
                                                    val transition = activeRenderer.player.slides[slideIndex].gsTransition
                                                    val shaderSource = activeRenderer.getTransitionShader(transition)
                                                    var shader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER)
                                                    if (shader != 0) {
                                                        GLES20.glShaderSource(shader, shaderSource)
                                                        GLES20.glCompileShader(shader)
                                                        val compiled = IntArray(1)
                                                        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
                                                        // When compilation fails, the log is written, the
                                                        // shader is deleted and 0 is passed to updateShader;
                                                        // a 0 from glCreateShader is passed on in the same
                                                        // way.
                                                        if (compiled[0] == 0) {
                                                            Log.e(
                                                                "testlog",
                                                                "Error compiling shader: " + GLES20.glGetShaderInfoLog(shader)
                                                            )
                                                            GLES20.glDeleteShader(shader)
                                                            shader = 0
                                                        }
                                                    }
                                                    activeRenderer.glRenderer.updateShader(transition, shader)
                                                }
                                            }
                                            activeRenderer.glRenderer.setFrame(frame, true)
                                            activeRenderer.glRenderer.drawFrame()
                                            val surface = activeRenderer.mInputSurface
                                            // The presentation time is in nanoseconds, so the
                                            // millisecond time is multiplied by 1,000,000; for
                                            // example 2000 ms gives 2,000,000,000 ns.
                                            EGLExt.eglPresentationTimeANDROID(
                                                surface.eglDisplay,
                                                surface.eglSurface,
                                                time * 1000000L
                                            )
                                            val swapSurface = activeRenderer.mInputSurface
                                            EGL14.eglSwapBuffers(swapSurface.eglDisplay, swapSurface.eglSurface)
                                            // The frame loops cover 0 to 0.9 of the progress
                                            // scale; for example, time 4500 with totalDuration
                                            // 10000 gives 0.405, which ProgressReporter shows as
                                            // 40. mergeAudio is later given the same reporter.
                                            var progress = time * 0.9f / activeRenderer.totalDuration
                                            if (progress >= 0.9f) {
                                                progress = 0.9f
                                            }
                                            onUpdateProgress.invoke(progress)
                                        }
                                        // The next slide starts after this slide's transition, for
                                        // example 3000 + 1000 = 4000.
                                        startTime = slideEnd + transitionDuration
                                        // Transition frames are 20 ms apart, so a 1000 ms
                                        // transition writes 50 frames.
                                        for (time in slideEnd until startTime step 20) {
                                            if (activeRenderer.cancelled) break
                                            activeRenderer.drainEncoder(false)
                                            // Unlike the still-frame loop, each transition frame
                                            // is built from its own time, so the transition moves
                                            // forward frame by frame.
                                            activeRenderer.glRenderer.setFrame(activeRenderer.player.buildFrame(time), true)
                                            activeRenderer.glRenderer.drawFrame()
                                            val surface = activeRenderer.mInputSurface
                                            EGLExt.eglPresentationTimeANDROID(
                                                surface.eglDisplay,
                                                surface.eglSurface,
                                                time * 1000000L
                                            )
                                            val swapSurface = activeRenderer.mInputSurface
                                            EGL14.eglSwapBuffers(swapSurface.eglDisplay, swapSurface.eglSurface)
                                            var progress = time * 0.9f / activeRenderer.totalDuration
                                            if (progress >= 0.9f) {
                                                progress = 0.9f
                                            }
                                            onUpdateProgress.invoke(progress)
                                        }
                                    }
                                    // Order matters: a final drain with true, then release, then
                                    // mergeAudio. On completion, SaveOnCompleteCallback calls
                                    // saveVideo. Any exception in this block aborts the render, so
                                    // no save follows it.
                                    activeRenderer.drainEncoder(true)
                                    activeRenderer.releaseEncoder()
                                    activeRenderer.mergeAudio(onComplete, onUpdateProgress)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // After a stop the service has already cleaned up and stopped.
                                    if (!activeRenderer.cancelled) {
                                        withContext(Dispatchers.Main) {
                                            abortRender(this@RenderService)
                                        }
                                    }
                                }
                            }
                        }
                        // The foreground notification is posted only below API 34, and on API 34+
                        // startForeground is not called. It is posted right after the coroutine is
                        // launched, while rendering is already under way.
                        if (Build.VERSION.SDK_INT < 34) {
                            val notificationManager = mNotificationManager
                            val context = applicationContext
                            val channel_id = "chanel_id_create"
                            // Notification channels exist from API 26 (O); this one has low
                            // importance and no vibration.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val notificationChannel = NotificationChannel(
                                    channel_id,
                                    "create video", NotificationManager.IMPORTANCE_LOW
                                )
                                notificationChannel.description = "create video"
                                notificationChannel.enableVibration(false)
                                notificationManager.createNotificationChannel(notificationChannel)
                            }
                            var notification: Notification
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val builder =
                                    Notification.Builder(context, channel_id)
                                        .setContentTitle(context.getString(R.string.export_video))
                                        .setContentText(context.getString(R.string.making_process))
                                        .setSmallIcon(R.drawable.ic_transition)
                                // On API 31+ (S), FOREGROUND_SERVICE_IMMEDIATE shows the
                                // notification at once instead of letting the system delay it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                                }
                                notification = builder.build()
                            } else {
                                // Below O, NotificationCompat is used and the channel id has no
                                // effect.
                                notification =
                                    NotificationCompat.Builder(context, channel_id)
                                        .setContentTitle(context.getString(R.string.export_video))
                                        .setContentText(context.getString(R.string.making_process))
                                        .setSmallIcon(R.drawable.ic_transition)
                                        .build()
                            }
                            // Id 666 makes the service a foreground service with this notification
                            // for the length of the render.
                            startForeground(666, notification)
                        }
                    }
                }
            }
        }
        // If the process is killed, the system does not recreate the service without a new intent,
        // so an interrupted render is not restarted.
        return START_NOT_STICKY
    }

}

/*
 * Draws a horizontal range selector over a strip of thumbnails and turns touch drags into trim or
 * cut positions on a timeline of length maxProgress. The left thumb, right thumb and playhead are
 * kept as percents from 0 to 100, and every draw or touch maps a percent p to the x position
 * (width - 2*thumbWidth)*p/100 + thumbWidth. The code treats progress values as milliseconds: it
 * divides them by 1000 for the labels, multiplies them by 1000 for frame lookup, and keeps the
 * thumbs at least 1000 apart. loadImage and loadVideoImagePreview paint tiles into trackBitmap on
 * an IO coroutine and call invalidate on the main thread so onDraw shows the strip. onTouchEvent
 * picks a target on ACTION_DOWN, moves it on ACTION_MOVE and reports the release on ACTION_UP, all
 * through OnChangeListener.
 */
package com.beldarex.videomaker.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.editor.EditorTool
import app.media.BitmapUtils
import app.media.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.beldarex.video.photoslideshow.videomaker.R as PhotoSlideshowR
import com.beldarex.videomaker.application.VideoMakerApplication
import com.elvalia.croppylib.R
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Takes the (Context, AttributeSet) constructor that layout inflation uses, so the view can be
 * declared in XML.
 */
class CropVideoTimeView(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {
    /**
     * These sizes start in dp, and init multiplies each of them by the screen density once, so
     * they are pixels from then on; calling the scaling again would scale them twice.
     */
    private var controlHeight = 50f
    var thumbWidth = 10f
    private var strokeWidth = 5f
    private var lineWidth = 1.8f
    private var topOffset = 24f
    private var textSize = 12f
    private val handlePaint = Paint()
    private var handleColor = Color.BLACK

    /**
     * Dims the part of the strip that will not be kept: the two outer ends in TRIM mode, or the
     * removed middle in CUT mode.
     */
    private val overlayPaint = Paint()
    private val overlayColor = Color.parseColor("#66000000")

    private val textPaint = Paint()
    /**
     * Right limit, in pixels, for dragging the left thumb, and the right thumb's x position during
     * a right drag. onMeasure, onDraw (in TRIM mode) and right drags all reset it.
     */
    private var maxRightX: Float = 100f

    /**
     * Percents of maxProgress, not times; leftProgress and the listener callbacks turn them back
     * into progress units by multiplying by maxProgress/100.
     */
    private var leftPercent: Float = 0f
    private var rightPercent: Float = 100f

    /**
     * Thumbnails keyed by image path. A stored null counts the same as a miss at the null check,
     * so a path that failed to decode is decoded again on the next pass.
     */
    private val bitmapCache = HashMap<String, Bitmap?>()

    private var timeTextSize = 9f
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    /**
     * Vertical room below the track for the playhead time label; onMeasure adds it to the view
     * height.
     */
    private var timeTextOffset = 0f

    private val textBounds = Rect()

    /**
     * Playhead position as a percent from 0 to 100, so setCurrentProgress expects a percent, not a
     * time.
     */
    private var currentProgress: Float = 0f

    fun getCurrentProgress(): Float = currentProgress

    fun setCurrentProgress(progress: Float) {
        currentProgress = progress
        invalidate()
    }

    private var leftThumbSelected: Boolean = false
    private var rightThumbSelected: Boolean = false
    private var progressThumbSelected: Boolean = false

    /**
     * Last x position of the left thumb, set only while the left thumb is dragged; right drags and
     * playhead drags use it as their lower bound, and it starts at 0.
     */
    private var leftThumbX: Float = 0f

    /**
     * Total timeline length that every percent is scaled against; a value of 0 makes the drag math
     * produce infinities, which the NaN checks in onTouchEvent catch.
     */
    var maxProgress = 0

    fun setMax(max: Int) {
        maxProgress = max
        invalidate()
    }

    /**
     * When true, onDraw skips the overlays, handles and middle label, and onTouchEvent returns
     * false so the parent receives the touches.
     */
    var disableSeek = false
        set(value) {
            field = value
            invalidate()
        }

    var onChangeListener: OnChangeListener? = null

    var density = 0f

    init {
        handleColor = context.resources.getColor(R.color.colorAccent)
        val density = context.resources.displayMetrics.density
        this.density = density
        lineWidth *= density
        controlHeight *= density
        thumbWidth *= density
        strokeWidth *= density
        topOffset *= density

        textSize *= density
        timeTextSize = density * timeTextSize
        // For example, at density 2 the 9dp text becomes 18px, and the offset becomes 8 + 18 =
        // 26px.
        timeTextOffset = 4 * density + timeTextSize
        timePaint.textSize = timeTextSize
        timePaint.color = Color.WHITE

        handlePaint.isAntiAlias = true
        handlePaint.style = Paint.Style.FILL
        handlePaint.color = handleColor

        overlayPaint.isAntiAlias = true
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = overlayColor

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
    }

    // Scales the frame to cover a 50dp square (or its own size if smaller) on a black background.
    fun createSquareThumbnail(bitmap: Bitmap): Bitmap {
        // The target is a 50dp square, or the larger side of the source when both sides are
        // smaller. At density 3 the target is 150px, while a 100x60 source gives a 100px square.
        var outBitmapSize = (context.resources.displayMetrics.density * 50).toInt()
        if (bitmap.width < outBitmapSize && bitmap.height < outBitmapSize) {
            outBitmapSize = max(bitmap.width, bitmap.height)
        }
        val size = outBitmapSize.toFloat()
        val scaledBitmap: Bitmap? = try {
            // The larger scale factor makes the image cover the square. For example, a 200x100
            // source with size 150 gets scale max(0.75, 1.5) = 1.5, so it becomes 300x150 and is
            // drawn at x = -75, which crops the sides evenly.
            val scale = max(size / bitmap.width, size / bitmap.height)
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val outBitmap = Bitmap.createBitmap(outBitmapSize, outBitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)
        canvas.drawARGB(255, 0, 0, 0)
        canvas.drawBitmap(scaledBitmap!!, (outBitmapSize - scaledBitmap.width) / 2f, (outBitmapSize - scaledBitmap.height) / 2f, null)
        return outBitmap
    }

    /**
     * Builds the outline of a handle box thumbWidth wide and controlHeight tall, with strokeWidth
     * notches and rounded corner arcs, placed at the origin rather than at a thumb position.
     */
    private fun getControlLeftPath(): Path {
        val rect = RectF()
        val path = Path()

        // Draw leftRectangle.
        path.moveTo(thumbWidth, 0f)
        path.lineTo(thumbWidth, controlHeight)
        path.lineTo(strokeWidth, controlHeight)
        path.lineTo(strokeWidth, controlHeight - strokeWidth)
        path.lineTo(0f, controlHeight - strokeWidth)
        path.lineTo(0f, strokeWidth)
        path.lineTo(strokeWidth, strokeWidth)
        path.lineTo(strokeWidth, 0f)
        path.lineTo(thumbWidth, 0f)

        // Draw topLine.
        path.moveTo(strokeWidth, strokeWidth)
        rect.set(0f, 0f, strokeWidth * 2, strokeWidth * 2)
        path.arcTo(rect, -90f, -90f)

        // Draw bottomLine.
        path.moveTo(thumbWidth - strokeWidth, controlHeight - strokeWidth)
        rect.set(0f, controlHeight - strokeWidth * 2, strokeWidth * 2, controlHeight)
        path.arcTo(rect, 90f, 90f)

        // Close leftRectangle.
        path.close()

        return path
    }

    private fun getControlRightPath(): Path {
        val combinedPath = getControlLeftPath()
        val matrix = Matrix()
        // Turning the path 180° around the centre of that same box mirrors the left handle into a
        // right-facing handle that takes up the same area.
        matrix.postRotate(180f, thumbWidth / 2, controlHeight / 2)
        combinedPath.transform(matrix)
        return combinedPath
    }

    /**
     * Measures the tight pixel height of the glyphs, which the labels in onDraw use as their
     * baseline offset from the top.
     */
    private fun getTextHeight(text: String, paint: Paint): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    private var trimType = EditorTool.TRIM

    /**
     * TRIM starts with the whole timeline kept. Any other type starts with the range from 25 to 75
     * percent. The new range is then reported in progress units; for example, with maxProgress
     * 20000 a non-TRIM type reports 5000 and 15000.
     */
    fun setTrimType(typeTrim: EditorTool) {
        trimType = typeTrim

        if (typeTrim == EditorTool.TRIM) {
            leftPercent = 0f
            rightPercent = 100f

        } else {
            leftPercent = 25f
            rightPercent = 75f
        }

        onChangeListener?.onTrimRangeChanged((maxProgress * leftPercent) / 100, (maxProgress * rightPercent) / 100)
        invalidate()
    }

    /**
     * Kept so that callers can cancel loading. Only loadImage checks loadCancelled, once before
     * each tile.
     */
    @JvmField var loadJob: Job? = null
    @JvmField var loadCancelled = false
    /**
     * Written from the IO coroutine and read in onDraw, where it is drawn one thumbWidth in from
     * the left and topOffset down.
     */
    var trackBitmap: Bitmap? = null

    /**
     * Fills the strip with 50dp square tiles from a list of image paths, spread evenly so the
     * first tile uses the first image and later tiles move through the list in proportion to their
     * x position.
     */
    fun loadImage(imagePathList: ArrayList<String>, width: Int) {
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Uses the laid-out width when there is one and the width passed in otherwise, minus
            // one thumb width on each side, so the strip fits between the handle positions at 0%
            // and 100%.
            val sWidth = if (this@CropVideoTimeView.width == 0) (width.toFloat() - 2 * thumbWidth) else this@CropVideoTimeView.width.toFloat() - 2 * thumbWidth

            val trackWidth = sWidth.toInt()
            val trackHeight = (50 * context.resources.displayMetrics.density).toInt()
            trackBitmap = Bitmap.createBitmap(trackWidth, trackHeight, Bitmap.Config.ARGB_8888)

            Canvas(trackBitmap!!).apply {
                drawColor(context.resources.getColor(PhotoSlideshowR.color.colorWhiteOverlay))

                var offset = 0f
                while (offset < sWidth) {
                    if (loadCancelled) {
                        break
                    }

                    // Maps a tile's x position to an image index in proportion. For example, with
                    // sWidth 900 and three images, offsets 0, 300 and 600 give indices 0, 1 and 2.
                    // Because offset stays below sWidth, the index stays below the list size.
                    val index = (offset * imagePathList.size / sWidth).toInt()

                    val imagePath = imagePathList[index]
                    var thumbnail = bitmapCache[imagePath]
                    if (thumbnail == null) {
                        var outBitmapSize = (context.resources.displayMetrics.density * 50).toInt()
                        // Builds the same kind of black-backed centred square as
                        // createSquareThumbnail, but scales with BitmapUtils.scaleToFit and
                        // recycles the scaled copy once it has been drawn into the square.
                        val source = BitmapUtils.decodeRotatedBitmap(imagePath)
                        if (source.width < outBitmapSize && source.height < outBitmapSize) {
                            outBitmapSize = max(source.width, source.height)
                        }
                        val size = outBitmapSize.toFloat()
                        thumbnail = try {
                            val scaled = BitmapUtils.scaleToFit(source, size)
                            val outBitmap = Bitmap.createBitmap(outBitmapSize, outBitmapSize, Bitmap.Config.ARGB_8888)
                            val thumbCanvas = Canvas(outBitmap)
                            thumbCanvas.drawARGB(255, 0, 0, 0)
                            if (scaled != null) {
                                thumbCanvas.drawBitmap(scaled, (outBitmapSize - scaled.width) / 2f, (outBitmapSize - scaled.height) / 2f, null)
                            }
                            if (scaled != null && !scaled.isRecycled) {
                                scaled.recycle()
                            }
                            outBitmap
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        bitmapCache.put(imagePath, thumbnail)
                    }

                    if (thumbnail != null) {
                        drawBitmap(thumbnail, offset, 0f, null)
                        // Redraws after every tile, so the strip fills in bit by bit while loading
                        // runs.
                        withContext(Dispatchers.Main) {
                            invalidate()
                        }
                    }

                    offset += 50 * this@CropVideoTimeView.density
                }
            }
        }
    }

    /**
     * Treats the videos as one timeline laid end to end, of length maxProgress, and draws one
     * frame tile every 50dp, followed by a final tile taken from the end of the last video.
     */
    fun loadVideoImagePreview(videoPathList: ArrayList<String>, width: Int) {
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            trackBitmap = Bitmap.createBitmap((width - 2 * thumbWidth).toInt(), (50 * context.resources.displayMetrics.density).toInt(), Bitmap.Config.ARGB_8888)
            Canvas(trackBitmap!!).apply {
                drawColor(context.resources.getColor(PhotoSlideshowR.color.colorWhiteOverlay))

                // Number of evenly spaced sample times. For example, a width of 1080 at density 3
                // gives 1080/150 = 7.2, which truncates to 7.
                var threadSize = (width / (50 * VideoMakerApplication.getAppContext().resources.displayMetrics.density)).toInt()
                var offset = 0f

                for (i in 0..threadSize - 1) {
                    // Integer division gives the sample time for tile i; with maxProgress 70000
                    // and 7 tiles, tile 3 samples 30000.
                    var time = (i * maxProgress) / threadSize
                    var durationCursor = 0L

                    // Walks the clips, adding up their durations until the sum passes the sample
                    // time. Each tile reads every clip's duration again. A failed read leaves that
                    // clip at 0, while missing metadata gives -1.
                    for (videoPath in videoPathList) {
                        var duration = 0
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(videoPath)
                            duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "-1").toInt()
                        } catch (e: Exception) {
                        }
                        retriever.release()
                        if (durationCursor + duration > time) {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(videoPath)
                            // getFrameAtTime takes microseconds, so the millisecond offset inside
                            // the matching clip is multiplied by 1000. OPTION_CLOSEST_SYNC returns
                            // the nearest sync frame instead of the exact one.
                            val bitmap = retriever.getFrameAtTime((time - durationCursor) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { createSquareThumbnail(it) }
                            retriever.release()
                            if (bitmap != null) {
                                drawBitmap(bitmap, offset, 0f, null)
                            }

                            // The tile position moves on only when a clip holds the sample time,
                            // so sample times past the summed durations add no tile and leave no
                            // gap.
                            offset += 50 * VideoMakerApplication.getAppContext().resources.displayMetrics.density
                            break
                        }
                        durationCursor += duration
                    }
                }

                // Adds one last tile from the last video at its full reported duration, placed
                // after the sampled tiles.
                val videoPath = videoPathList[videoPathList.size - 1]
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(videoPath)


                var duration = 0L
                try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(videoPath)
                    duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "-1").toInt().toLong()
                    retriever.release()
                } catch (e: Exception) {
                }
                var bitmap = retriever.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { createSquareThumbnail(it) }
                retriever.release()
                if (bitmap != null) {
                    drawBitmap(bitmap, offset, 0f, null)
                }

                offset += 50 * VideoMakerApplication.getAppContext().resources.displayMetrics.density

                // Unlike loadImage, this redraws only once, after every tile has been painted.
                withContext(Dispatchers.Main) {
                    invalidate()
                }
            }
        }
    }

    /**
     * Turns millisecond bounds into percents and clamps them, without notifying the listener. For
     * example, with maxProgress 10000, start 2500 and end 12000 give 25 and 120, and 120 is
     * clamped to 100. A left value at or past 100 is placed at 90.
     */
    fun setTrimRange(start: Int, end: Int) {
        leftPercent = (start * 100f / maxProgress)
        rightPercent = (end * 100f / maxProgress)

        if (rightPercent <= 0) {
            rightPercent = 0f
        } else if (rightPercent >= 100) {
            rightPercent = 100f
        }

        if (leftPercent <= 0) {
            leftPercent = 0f
        } else if (leftPercent >= 100) {
            leftPercent = 90f
        }

        invalidate()
    }

    /**
     * Left thumb position in progress units; for example, 25 percent of 10000 is 2500.
     */
    val leftProgress: Long
        get() = ((leftPercent * maxProgress) / 100).toLong()

    /**
     * Draws in layers, each on top of the one before: the strip, the dimming overlays, the
     * playhead, the frame bars, the thumbs, then the three time labels.
     */
    override fun onDraw(canvas: Canvas) {
        //  draw trackBitmap.
        trackBitmap?.let {
            canvas.drawBitmap(it, thumbWidth, topOffset, null)
        }

        //  draw left transparent view.
        if (!disableSeek && trimType == EditorTool.TRIM) {
            // keep the right drag bound in sync with rightPercent
            maxRightX = (width - thumbWidth) * (rightPercent / 100)
            val top = topOffset + 0f
            val bottom = topOffset + controlHeight
            val left = thumbWidth
            // For example, with width 1000 and thumbWidth 30 the usable track is 940px, so a
            // leftPercent of 25 gives 235 + 30 = 265.
            val right = (width - 2 * thumbWidth) * leftPercent / 100f + thumbWidth
            canvas.drawRect(left, top, right, bottom, overlayPaint)
        }

        //  draw right transparent view.
        if (!disableSeek && trimType == EditorTool.TRIM) {
            val top = topOffset + 0f
            val bottom = topOffset + controlHeight
            val left = (width - 2 * thumbWidth) * rightPercent / 100 + thumbWidth
            val right = width - thumbWidth
            canvas.drawRect(left, top, right, bottom, overlayPaint)
        }

        // draw between transparent view
        if (!disableSeek && trimType == EditorTool.CUT) {
            // In CUT mode only the range between the thumbs is dimmed, marking it as the part to
            // remove.
            val top = topOffset + 0f
            val bottom = topOffset + controlHeight
            val left = (width - 2 * thumbWidth) * (leftPercent / 100) + thumbWidth
            val right = thumbWidth + (width - 2 * thumbWidth) * (rightPercent / 100)
            canvas.drawRect(left, top, right, bottom, overlayPaint)
        }

        if (showCurrentProgress) {
            // Uses the canvas width rather than the view width, then maps the playhead percent
            // onto the track in the same way as the thumbs.
            val xPosition = (canvas.width.toFloat() - 2 * thumbWidth) * (currentProgress / 100f) + thumbWidth
            val paint = Paint()
            paint.color = Color.WHITE
            canvas.drawRect(xPosition - lineWidth / 2, topOffset, xPosition + lineWidth / 2, topOffset + controlHeight, paint)

            // Turns the playhead percent back into progress units for the time label, which is
            // centred under the line and drawn in the timeTextOffset band below the track.
            var progress = (currentProgress * maxProgress) / 100
            val timeText = MediaUtils.formatDuration(progress.toLong())!!
            timePaint.getTextBounds(timeText, 0, timeText.length, textBounds)
            canvas.drawText(timeText, xPosition - textBounds.width() / 2f, topOffset + controlHeight + timeTextOffset - 2, timePaint)
        }

        if (!disableSeek) {
            val centerX1 = (width - 2 * thumbWidth) * (leftPercent / 100) + thumbWidth
            val centerX2 = (width - 2 * thumbWidth) * (rightPercent / 100) + thumbWidth

            // TRIM mode frames the kept range between the thumbs with top and bottom bars. The
            // other branch frames the two kept outer parts, from the track start to the left thumb
            // and from the right thumb to the track end, and adds a vertical line at each end.
            if (trimType == EditorTool.TRIM) {
                // draw topLine.

                run {
                    val top = topOffset + 0f
                    val bottom = top + (2 * lineWidth)
                    val left = centerX1
                    val right = centerX2
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw bottomLine.
                run {
                    val top = topOffset + controlHeight - (2 * lineWidth)
                    val bottom = topOffset + controlHeight
                    val left = centerX1
                    val right = centerX2
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }
            } else {
                // draw topLine.
                run {
                    val top = topOffset + 0f
                    val bottom = top + (2 * lineWidth)
                    val left = thumbWidth
                    val right = centerX1
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw bottomLine.
                run {
                    val top = topOffset + controlHeight - (2 * lineWidth)
                    val bottom = topOffset + controlHeight
                    val left = thumbWidth
                    val right = centerX1
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw leftLine.
                run {
                    val top = topOffset + 0f
                    val bottom = topOffset + controlHeight
                    val left = thumbWidth - lineWidth
                    val right = thumbWidth + lineWidth
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw topLine.
                run {
                    val top = topOffset + 0f
                    val bottom = top + (2 * lineWidth)
                    val left = centerX2
                    val right = width - thumbWidth
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw bottomLine.
                run {
                    val top = topOffset + controlHeight - (2 * lineWidth)
                    val bottom = topOffset + controlHeight
                    val left = centerX2
                    val right = width - thumbWidth
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }

                // draw rightLine.
                run {
                    val top = topOffset + 0f
                    val bottom = topOffset + controlHeight
                    val left = width - thumbWidth - lineWidth
                    val right = width - thumbWidth + lineWidth
                    canvas.drawRect(left, top, right, bottom, handlePaint)
                }
            }
        }

        if (!disableSeek) {
            val cx1 = (width - 2 * thumbWidth) * leftPercent / 100 + thumbWidth
            val top = topOffset
            val cy1 = top + (controlHeight / 2)
            // Each thumb is a circle of radius thumbWidth, centred vertically on the track, with a
            // vertical bar 2*lineWidth wide across the full control height.
            canvas.drawCircle(cx1, cy1, thumbWidth, handlePaint)

            run {
                val top = topOffset + 0f
                val bottom = top + controlHeight
                val left = cx1 - lineWidth
                val right = cx1 + lineWidth
                canvas.drawRect(left, top, right, bottom, handlePaint)
            }

        }

        //  draw rightThumb.
        if (!disableSeek) {
            val cx2 = (width - 2 * thumbWidth) * rightPercent / 100 + thumbWidth
            val cy2 = topOffset + (controlHeight / 2)
            canvas.drawCircle(cx2, cy2, thumbWidth, handlePaint)

            run {
                val top = topOffset + 0f
                val bottom = top + controlHeight
                val left = cx2 - lineWidth
                val right = cx2 + lineWidth
                canvas.drawRect(left, top, right, bottom, handlePaint)
            }
        }

        // left,right - progressTimes
        val maxSeconds = maxProgress

        // Positions in milliseconds, rounded to whole seconds for the labels.
        val d1 = maxSeconds * leftPercent / 100
        val d2 = maxSeconds * rightPercent / 100

        val leftText = MediaUtils.formatSeconds((d1 / 1000).roundToInt())
        val rightText = MediaUtils.formatSeconds((d2 / 1000).roundToInt())
        // The middle label shows the kept length: in TRIM mode it is the span between the thumbs,
        // otherwise it is the total minus the removed span. For example, with maxProgress 60000 at
        // 20 and 50 percent, d1 is 12000 and d2 is 30000, so TRIM shows 18s and CUT shows 42s.
        val middleText = MediaUtils.formatSeconds((if (trimType == EditorTool.TRIM) (d2 - d1) / 1000 else (maxSeconds - d2 + d1) / 1000).roundToInt())

        // middle
        if (!disableSeek) {
            val middleX = width / 2F
            val rect = Rect()
            textPaint.getTextBounds(middleText, 0, middleText.length, rect)
            canvas.drawText(middleText, middleX - rect.width() / 2f, getTextHeight(middleText, textPaint) + 4 * density, textPaint)
        }

        // left
        canvas.drawText(leftText, 0f, getTextHeight(leftText, textPaint) + 4 * density, textPaint)

        //right
        val x = width - 10f
        val rect = Rect()
        textPaint.getTextBounds(rightText, 0, rightText.length, rect)
        // Right-aligned 10px from the edge, and uses the left label's height for its baseline so
        // both end labels sit on the same line.
        canvas.drawText(rightText, x - rect.width(), getTextHeight(leftText, textPaint) + 4 * density, textPaint)
    }

    /**
     * Off until set; a playhead drag turns it on, and it controls whether the playhead line and
     * its time label are drawn.
     */
    private var showCurrentProgress = false

    fun setShowCurrentProgress(show: Boolean) {
        showCurrentProgress = show
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        maxRightX = width - thumbWidth
        setMeasuredDimension(width, (topOffset + controlHeight + timeTextOffset).toInt())
    }

    /**
     * Returns true for every event while enabled, so the view goes on receiving the move and up
     * events of a gesture it has started.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (disableSeek) {
            return false
        }

        if (event?.action == MotionEvent.ACTION_DOWN) {
            val minX = (width - 2 * thumbWidth) * leftPercent / 100 + thumbWidth
            val maxX = (width - 2 * thumbWidth) * rightPercent / 100 + thumbWidth

            // A touch within one thumbWidth of a thumb's x position selects that thumb, and the
            // left thumb is checked first, so it wins where the two overlap. A touch anywhere else
            // drives the playhead.
            if ((event.x + thumbWidth) >= minX
                && (event.x - thumbWidth) <= minX
            ) {
                leftThumbSelected = true
                rightThumbSelected = false
                progressThumbSelected = false
            } else if ((event.x - thumbWidth) <= maxX
                && (event.x + thumbWidth) >= maxX
            ) {
                leftThumbSelected = false
                rightThumbSelected = true
                progressThumbSelected = false
            } else {
                leftThumbSelected = false
                rightThumbSelected = false
                progressThumbSelected = true
            }
        } else if (event?.action == MotionEvent.ACTION_UP
            || event?.action == MotionEvent.ACTION_CANCEL
        ) {
            // Release callbacks report the final position in progress units, not as a percent.
            if (leftThumbSelected) {
                onChangeListener?.onLeftThumbReleased(((maxProgress * leftPercent) / 100))
                currentProgress = leftPercent
            } else if (rightThumbSelected) {
                onChangeListener?.onRightThumbReleased(((maxProgress * rightPercent) / 100))
                currentProgress = leftPercent
            } else if (progressThumbSelected) {
                onChangeListener?.onProgressReleased(((maxProgress * currentProgress) / 100))
            }

            leftThumbSelected = false
            rightThumbSelected = false

        }

        if (leftThumbSelected) {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                // Turns the screen x into a position along the view by subtracting the view's x
                // offset inside its parent.
                var x = event.rawX - this.x

                // Keeps the left thumb at least one thumb width to the left of the right limit.
                if (x > 0 && x >= maxRightX - thumbWidth) {
                    x = maxRightX - thumbWidth
                }

                if (leftThumbX != x) {
                    leftThumbX = x

                    if (leftThumbX <= thumbWidth) {
                        leftThumbX = thumbWidth
                    }

                    // Reverses the draw mapping from x position to percent.
                    leftPercent = (leftThumbX - thumbWidth) * 100f / (width - thumbWidth * 2)

                    // Keeps the thumbs at least 1000 apart. For example, with maxProgress 10000
                    // and the right thumb at 50 percent (5000), dragging left to 45 percent (4500)
                    // leaves a gap of 500, so left is set to (5000 - 1000)*100/10000 = 40.
                    if ((rightPercent * maxProgress) / 100f - (leftPercent * maxProgress) / 100f < 1000) {
                        leftPercent = ((rightPercent * maxProgress) / 100f - 1000) * 100f / maxProgress
                    }

                    try {
                        var leftMoved = (leftPercent * maxProgress) / 100f
                        // With maxProgress 0 the gap rule sets leftPercent to -1000*100/0, which
                        // is negative infinity, and multiplying that by 0 gives NaN; this resets
                        // the thumb to 0.
                        if (leftMoved.isNaN()) {
                            leftPercent = 0f
                            leftMoved = 0f
                        }

                        onChangeListener?.onLeftThumbMoved((leftMoved))
                    } catch (ex: Exception) {
                        leftPercent = 0f
                        onChangeListener?.onLeftThumbMoved((0f))
                    }

                    invalidate()
                }
            }
        } else if (rightThumbSelected) {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                var x = event.rawX - this.x

                // Keeps the right thumb between one thumb width past the left thumb's last drag
                // position and one thumb width from the right edge.
                if (x >= width.toFloat() - thumbWidth) {
                    x = width.toFloat() - thumbWidth
                } else if (x <= leftThumbX + thumbWidth) {
                    x = leftThumbX + thumbWidth
                }

                if (maxRightX != x) {
                    maxRightX = x
                    rightPercent = (maxRightX - thumbWidth) * 100f / (width - thumbWidth * 2)

                    // Same 1000 minimum gap, this time pushing the right thumb out. With
                    // maxProgress 0 the result is infinity, and the NaN check below then sets it
                    // to 100.
                    if ((leftPercent * maxProgress) / 100f + 1000 > (rightPercent * maxProgress) / 100f) {
                        rightPercent = ((leftPercent * maxProgress) / 100f + 1000) * 100f / maxProgress
                    }

                    var progressMoved = (rightPercent * maxProgress) / 100f

                    if (progressMoved.isNaN()) {
                        rightPercent = 100f
                        progressMoved = maxProgress.toFloat()
                    }

                    onChangeListener?.onRightThumbMoved((progressMoved))
                    invalidate()
                }
            }
        } else if (progressThumbSelected) {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                val x = event.rawX - this.x

                // In TRIM mode, a touch outside the range between the thumbs snaps the playhead to
                // the left thumb. In other modes, a touch inside the removed middle, or at x ≤ 0,
                // snaps it to the start of the track.
                var xAxis = when (trimType) {
                    EditorTool.TRIM -> {
                        if (x <= 0 || x <= leftThumbX || x >= maxRightX) leftThumbX else x
                    }
                    else -> {
                        if (x <= 0 || (x <= (width - 2 * thumbWidth) * rightPercent / 100 + thumbWidth && (width - 2 * thumbWidth) * leftPercent / 100 + thumbWidth <= x)) thumbWidth else x
                    }
                }

                if (xAxis < thumbWidth) {
                    xAxis = thumbWidth
                }

                // Turns the clamped x position into a playhead percent, reports it in progress
                // units and makes the playhead visible.
                currentProgress = ((xAxis - thumbWidth) * 100) / ((width - thumbWidth * 2))
                onChangeListener?.onProgressMoved((maxProgress * currentProgress) / 100f)
                setShowCurrentProgress(true)
            }
        }
        return true
    }

    /**
     * All values are in progress units, on the same scale as maxProgress. The moved callbacks fire
     * during a drag, the released callbacks on ACTION_UP or ACTION_CANCEL, and onTrimRangeChanged
     * fires from setTrimType.
     */
    interface OnChangeListener {
        fun onLeftThumbMoved(progress: Float)
        fun onRightThumbMoved(progress: Float)
        fun onProgressMoved(progress: Float)
        fun onLeftThumbReleased(progress: Float)
        fun onRightThumbReleased(progress: Float)
        fun onProgressReleased(progress: Float)
        fun onTrimRangeChanged(leftValue: Float, rightValue: Float)
    }
}

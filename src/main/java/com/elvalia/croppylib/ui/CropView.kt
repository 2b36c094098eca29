/*
 * Shows a bitmap scaled to fit and centred in imageRect, with a crop frame cropRect in view pixels
 * that is clamped to imageRect. setBitmap stores the bitmap and the starting fractions in
 * pendingSaveData; layoutImage turns those fractions into cropRect once the view has a size.
 * onSizeChanged first turns the current frame back into fractions, so a resize keeps the same part
 * of the image framed. On ACTION_DOWN, findDraggingState chooses a corner, an edge or a frame
 * move. On each ACTION_MOVE, the delta from the last event goes to moveCorner, moveEdge or
 * moveFrame, which clamp against imageRect and minSize. getCropSaveData and getCroppedBitmap map
 * the frame back to fractions and to bitmap pixels.
 */
package com.elvalia.croppylib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.elvalia.croppylib.state.CropSaveData
import com.elvalia.croppylib.util.model.Corner
import com.elvalia.croppylib.util.model.DraggingState
import com.elvalia.croppylib.util.model.Edge
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows a bitmap fitted into the view with a crop frame over it. Dragging a corner or an edge
 * resizes the frame, dragging inside it moves it; the frame stays on the image and keeps a minimum
 * size.
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Null until setBitmap; while null, nothing is drawn and touches are not taken.
     */
    private var bitmap: Bitmap? = null
    /**
     * Where the scaled bitmap sits in view pixels; cropRect's fractions are measured against it.
     */
    private val imageRect = RectF()
    private val cropRect = RectF()
    /**
     * Fractions waiting for the next layoutImage, kept while the view has no size yet and cleared
     * once applied.
     */
    private var pendingSaveData: CropSaveData? = null
    private var draggingState: DraggingState = DraggingState.Idle
    /**
     * Position of the previous touch event; each move applies only the change since then.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val density = resources.displayMetrics.density
    /**
     * Grab distance for edges and corners: at density 3 it is 72 px.
     */
    private val touchSlop = 24f * density
    /**
     * Smallest frame side an edge drag leaves, unless the image itself is smaller.
     */
    private val minSize = 48f * density

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Black at alpha 160 of 255 over the image outside the frame.
     */
    private val dimPaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Colours the frame and its handles; the redraw shows the change at once.
     */
    fun setAccentColor(color: Int) {
        framePaint.color = color
        handlePaint.color = color
        invalidate()
    }

    /**
     * The frame starts from saveData when given (fractions of the image), else covers the whole
     * image.
     */
    fun setBitmap(bitmap: Bitmap, saveData: CropSaveData?) {
        this.bitmap = bitmap
        pendingSaveData = saveData
        // If the view has no size yet, layoutImage returns early and pendingSaveData waits for
        // onSizeChanged.
        layoutImage()
        invalidate()
    }

    /** The frame as fractions of the image. */
    fun getCropSaveData(): CropSaveData {
        // Example: imageRect from 100 to 900 (w 800) and cropRect.left 300 give left (300-100)/800
        // = 0.25. Before any layout the whole image is reported.
        val w = imageRect.width()
        val h = imageRect.height()
        if (w <= 0f || h <= 0f) return CropSaveData(0f, 0f, 1f, 1f)
        return CropSaveData(
            (cropRect.left - imageRect.left) / w,
            (cropRect.top - imageRect.top) / h,
            (cropRect.right - imageRect.left) / w,
            (cropRect.bottom - imageRect.top) / h
        )
    }

    /** The part of the bitmap under the frame, or null without a bitmap. */
    fun getCroppedBitmap(): Bitmap? {
        val source = bitmap ?: return null
        val data = getCropSaveData()
        // Fractions times bitmap size, clamped so the crop has at least one pixel per side and
        // stays within the bitmap. Example: width 1000, left 0.25 and right 0.755 give 250 and
        // 755, a crop 505 px wide.
        val left = (data.left * source.width).roundToInt().coerceIn(0, source.width - 1)
        val top = (data.top * source.height).roundToInt().coerceIn(0, source.height - 1)
        val right = (data.right * source.width).roundToInt().coerceIn(left + 1, source.width)
        val bottom = (data.bottom * source.height).roundToInt().coerceIn(top + 1, source.height)
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (bitmap != null) {
            // A pending frame not yet applied is kept; otherwise the current frame is saved, but
            // only if a layout has happened, else the whole image is used.
            pendingSaveData = pendingSaveData ?: getCropSaveData().takeIf { imageRect.width() > 0f }
            layoutImage()
        }
    }

    private fun layoutImage() {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        // Fits the whole bitmap: view 1080x1500 and bitmap 2000x1000 give min(0.54, 1.5) = 0.54,
        // so 1080x540 placed from top 480.
        val scale = min(width.toFloat() / source.width, height.toFloat() / source.height)
        val w = source.width * scale
        val h = source.height * scale
        imageRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
        val data = pendingSaveData ?: CropSaveData(0f, 0f, 1f, 1f)
        // Fractions apply once; a later layout without new ones starts from the whole image.
        pendingSaveData = null
        cropRect.set(
            imageRect.left + data.left * w,
            imageRect.top + data.top * h,
            imageRect.left + data.right * w,
            imageRect.top + data.bottom * h
        )
        // Clips fractions outside 0..1 to the image.
        cropRect.intersect(imageRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        // A null source rectangle draws the whole bitmap scaled into imageRect.
        canvas.drawBitmap(source, null, imageRect, bitmapPaint)
        // Dims the image outside the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint)
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint)
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect, framePaint)
        // Handles have a 6 dp radius at each corner.
        val r = 6f * density
        canvas.drawCircle(cropRect.left, cropRect.top, r, handlePaint)
        canvas.drawCircle(cropRect.right, cropRect.top, r, handlePaint)
        canvas.drawCircle(cropRect.right, cropRect.bottom, r, handlePaint)
        canvas.drawCircle(cropRect.left, cropRect.bottom, r, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false to ACTION_DOWN means the view gets no further events of that gesture.
        if (bitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                draggingState = findDraggingState(event.x, event.y)
                // Only a grab on the frame claims the gesture; touches elsewhere go to the parent.
                return draggingState != DraggingState.Idle
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                when (val state = draggingState) {
                    is DraggingState.DraggingCorner -> moveCorner(state.corner, dx, dy)
                    is DraggingState.DraggingEdge -> moveEdge(state.edge, dx, dy)
                    DraggingState.DraggingBitmap -> moveFrame(dx, dy)
                    // A move with nothing grabbed is not consumed and changes nothing.
                    DraggingState.Idle -> return false
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the drag, so the next gesture starts with a fresh grab test.
                draggingState = DraggingState.Idle
                return true
            }
        }
        return false
    }

    /**
     * Corners win over edges, and edges win over the inside. With touchSlop 72 and the frame's
     * top-left at (100, 200), a touch at (150, 250) takes the top-left corner. A touch at (150,
     * 400) on a frame whose bottom is 1000 takes the left edge.
     */
    private fun findDraggingState(x: Float, y: Float): DraggingState {
        val nearLeft = abs(x - cropRect.left) < touchSlop
        val nearRight = abs(x - cropRect.right) < touchSlop
        val nearTop = abs(y - cropRect.top) < touchSlop
        val nearBottom = abs(y - cropRect.bottom) < touchSlop
        // The slop also widens the span along an edge, so a touch just past a corner still grabs
        // an edge.
        val withinX = x > cropRect.left - touchSlop && x < cropRect.right + touchSlop
        val withinY = y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop
        return when {
            nearLeft && nearTop -> DraggingState.DraggingCorner(Corner.TOP_LEFT)
            nearRight && nearTop -> DraggingState.DraggingCorner(Corner.TOP_RIGHT)
            nearRight && nearBottom -> DraggingState.DraggingCorner(Corner.BOTTOM_RIGHT)
            nearLeft && nearBottom -> DraggingState.DraggingCorner(Corner.BOTTOM_LEFT)
            nearLeft && withinY -> DraggingState.DraggingEdge(Edge.LEFT)
            nearRight && withinY -> DraggingState.DraggingEdge(Edge.RIGHT)
            nearTop && withinX -> DraggingState.DraggingEdge(Edge.TOP)
            nearBottom && withinX -> DraggingState.DraggingEdge(Edge.BOTTOM)
            cropRect.contains(x, y) -> DraggingState.DraggingBitmap
            else -> DraggingState.Idle
        }
    }

    private fun moveCorner(corner: Corner, dx: Float, dy: Float) {
        when (corner) {
            // A corner moves its two edges, each with the axis of the delta that edge uses, so
            // both keep their own limits.
            Corner.TOP_LEFT -> { moveEdge(Edge.LEFT, dx, dy); moveEdge(Edge.TOP, dx, dy) }
            Corner.TOP_RIGHT -> { moveEdge(Edge.RIGHT, dx, dy); moveEdge(Edge.TOP, dx, dy) }
            Corner.BOTTOM_RIGHT -> { moveEdge(Edge.RIGHT, dx, dy); moveEdge(Edge.BOTTOM, dx, dy) }
            Corner.BOTTOM_LEFT -> { moveEdge(Edge.LEFT, dx, dy); moveEdge(Edge.BOTTOM, dx, dy) }
        }
    }

    private fun moveEdge(edge: Edge, dx: Float, dy: Float) {
        when (edge) {
            // The upper limit is max'ed with imageRect.left so the range never inverts, which
            // would make coerceIn throw. Example: image 0..500, right 500, minSize 144, left 100
            // with dx 400 gives 356.
            Edge.LEFT -> cropRect.left = (cropRect.left + dx).coerceIn(imageRect.left, max(imageRect.left, cropRect.right - minSize))
            // The lower limit is min'ed with imageRect.right for the same reason, for example when
            // the left edge sits within minSize of the image's right side.
            Edge.RIGHT -> cropRect.right = (cropRect.right + dx).coerceIn(min(cropRect.left + minSize, imageRect.right), imageRect.right)
            Edge.TOP -> cropRect.top = (cropRect.top + dy).coerceIn(imageRect.top, max(imageRect.top, cropRect.bottom - minSize))
            Edge.BOTTOM -> cropRect.bottom = (cropRect.bottom + dy).coerceIn(min(cropRect.top + minSize, imageRect.bottom), imageRect.bottom)
        }
    }

    private fun moveFrame(dx: Float, dy: Float) {
        // Shortens the move so the frame stops at the image border: imageRect.right 1000,
        // cropRect.right 950 and dx 80 give 50. The max side does the same leftwards.
        val moveX = max(imageRect.left - cropRect.left, min(dx, imageRect.right - cropRect.right))
        val moveY = max(imageRect.top - cropRect.top, min(dy, imageRect.bottom - cropRect.bottom))
        cropRect.offset(moveX, moveY)
    }
}

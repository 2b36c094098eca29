/*
 * Collects unrelated helpers behind one class that implements several interfaces, most of them
 * with pass-through or fixed results, such as an identity transcode, an immediate-start listener
 * hook and a fresh queue per call. The companion object carries the shared pieces:
 * array-conversion routines that follow the Java Collection.toArray contracts, small range and
 * Bundle helpers, an ad-overlay launcher and the reflection caches used by the view methods.
 * invokeSetFrame and setViewFlagsBits each look up their hidden View member on first use, record
 * that the lookup happened, and reuse the cached result on every later call. Because that cache is
 * static, every instance, including the four shared ones, reads and fills the same cache.
 */
package app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.ads.AdsModule
import app.ads.overlay.AdsOverlayController
import app.ads.util.IntentLauncher
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.config.Configurable
import app.config.Configuration
import app.engine.Resource
import playback.Lifecycle
import app.lifecycle.LifecycleListener
import app.load.InsetsContext
import app.measurement.MeasurementFlagsHolder
import app.measurement.ValueSupplier
import app.provider.QueueProvider
import app.ranges.IntProgression
import app.ranges.IntRange
import app.sticker.StickerTouchListener
import app.throwables.ThrowableUtil
import app.transcode.ResourceTranscoder
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzcfo
import com.google.android.gms.internal.ads.zzcgx
import com.google.android.gms.internal.measurement.zznq
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayDeque

open class ViewUtilsBase : ValueSupplier, Configurable, QueueProvider, ComponentFactory,
    Lifecycle, ResourceTranscoder, zzcgx {

    /**
     * A new empty ArrayDeque is built on each call, so no two callers share one queue.
     */
    override fun createQueue(): Any? {
        return ArrayDeque<Any>()
    }

    companion object {
        val EMPTY_ARRAY: Array<Any?> = arrayOf()
        /**
         * The method and its resolved flag work as a pair: the flag records that the lookup was
         * tried, and a null method after that means setFrame is unavailable, so the lookup is not
         * retried.
         */
        var setFrameMethod: Method? = null
        var setFrameResolved = false
        /**
         * Same pairing as for setFrame: a null field with the flag set means mViewFlags could not
         * be found.
         */
        var mViewFlagsField: Field? = null
        var mViewFlagsResolved = false

        val SEEK_BAR_ATTRS = intArrayOf(
                R.attr.isb_clear_default_padding,
                R.attr.isb_indicator_color,
                R.attr.isb_indicator_content_layout,
                R.attr.isb_indicator_text_color,
                R.attr.isb_indicator_text_size,
                R.attr.isb_indicator_top_content_layout,
                R.attr.isb_max,
                R.attr.isb_min,
                R.attr.isb_only_thumb_draggable,
                R.attr.isb_progress,
                R.attr.isb_progress_value_float,
                R.attr.isb_r2l,
                R.attr.isb_seek_smoothly,
                R.attr.isb_show_indicator,
                R.attr.isb_show_thumb_text,
                R.attr.isb_show_tick_marks_type,
                R.attr.isb_show_tick_texts,
                R.attr.isb_thumb_adjust_auto,
                R.attr.isb_thumb_color,
                R.attr.isb_thumb_drawable,
                R.attr.isb_thumb_size,
                R.attr.isb_thumb_text_color,
                R.attr.isb_tick_marks_color,
                R.attr.isb_tick_marks_drawable,
                R.attr.isb_tick_marks_ends_hide,
                R.attr.isb_tick_marks_size,
                R.attr.isb_tick_marks_swept_hide,
                R.attr.isb_tick_texts_array,
                R.attr.isb_tick_texts_color,
                R.attr.isb_tick_texts_size,
                R.attr.isb_tick_texts_typeface,
                R.attr.isb_ticks_count,
                R.attr.isb_track_background_color,
                R.attr.isb_track_background_size,
                R.attr.isb_track_progress_color,
                R.attr.isb_track_progress_size,
                R.attr.isb_track_rounded_corners,
                R.attr.isb_user_seekable
            )
        /**
         * Instances hold no state of their own; the reflection caches live in the companion, so
         * all four instances share them.
         */
        val IMPL_MAIN = ViewUtilsBase()
        val IMPL_ALT = ViewUtilsBase()
        val IMPL_SECONDARY = ViewUtilsBase()
        val IMPL_TERTIARY = ViewUtilsBase()

        /**
         * With no pending exception, a failure from close() propagates to the caller; otherwise it
         * is attached to the pending exception as suppressed, so the original error is not
         * replaced.
         */
        @Throws(IOException::class)
        fun closeSuppressed(closeableResource: Closeable, exception: Throwable?) {
            if (exception == null) {
                closeableResource.close()
            } else {
                try {
                    closeableResource.close()
                } catch (closeException: Throwable) {
                    ThrowableUtil.addSuppressed(exception, closeException)
                }
            }
        }

        /**
         * Keeps first and last, takes the magnitude from step and the direction from the existing
         * progression; e.g. a progression 10 to 1 with step -1 and step 3 gives IntProgression(10,
         * 1, -3).
         */
        fun stepProgression(a: IntProgression, step: Int): IntProgression {
            if (!(step > 0)) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first: Int = a.first
            val last: Int = a.last
            val roundingStrategy = a.step
            return IntProgression(first, last, if (roundingStrategy > 0) step else -step)
        }

        /**
         * Sizes the array from collection.size but trusts the iterator, so a collection that
         * changes while being copied still works: extra elements grow the array, and missing ones
         * trim it. E.g. size 4 with 6 elements: at i = 4 the capacity grows to (4*3+1) ushr 1 = 6,
         * and the full 6-slot array is returned.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?>? {
            val size = collection.size
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by half, capped just below Int.MAX_VALUE
                    var newCapacity = (i * 3 + 1) ushr 1
                    // When i*3+1 overflows, the shifted value can come out no larger than i, so
                    // capacity jumps straight to the cap, and an array already at the cap cannot
                    // grow further.
                    if (newCapacity <= i) {
                        if (i < 2147483645) {
                            newCapacity = 2147483645
                        } else {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the array was full, so only the i filled slots
                    // are returned.
                    return result.copyOf(i)
                }
            }
        }

        /**
         * Follows the toArray(T[]) rule: the caller's array is reused when it is large enough, and
         * otherwise a new array of the same component type is made. An empty collection writes
         * null at index 0 when the array has room.
         */
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            var result: Array<Any?>
            if (size <= array.size) {
                result = array
            } else {
                // Creating the array through reflection keeps the runtime component type of the
                // array that was passed in, rather than a plain Object array.
                result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by half, capped just below Int.MAX_VALUE
                    var newCapacity = (i * 3 + 1) ushr 1
                    if (newCapacity <= i) {
                        if (i < 2147483645) {
                            newCapacity = 2147483645
                        } else {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // The caller's array was filled in place: terminate it with null
                    if (result === array) {
                        // This branch runs only when i < result.size, so index i is always in
                        // bounds for the caller's array.
                        array[i] = null
                        return array
                    }
                    // A grown copy is trimmed to exactly the number of elements read.
                    return result.copyOf(i)
                }
            }
        }

        /**
         * Turns the exclusive bound into an inclusive one: 3 until 6 gives IntRange(3, 5). For to
         * == Int.MIN_VALUE, to - 1 would wrap around, so EMPTY is returned instead.
         */
        infix fun Int.until(to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(this, to - 1)
        }

        /**
         * A missing key or a null value yields defaultValue. A value of the wrong type fails
         * check() with an IllegalStateException. Subclasses pass because of isAssignableFrom, and
         * since value.javaClass is always a boxed class, the expected class must be the boxed
         * type, not a primitive one.
         */
        fun getTypedBundleValue(bundle: Bundle, key: String, `object`: Class<*>, defaultValue: Any?): Any? {
            val value: Any = bundle.get(key) ?: return defaultValue
            check(`object`.isAssignableFrom(value.javaClass)) {
                String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, `object`.canonicalName, value.javaClass.canonicalName
                )
            }
            return value
        }

        /**
         * Takes one of two paths: the direct path fires the click and event callbacks and then
         * hands the launch to AdsOverlayController. Every other overlay goes through an explicit
         * intent to AdActivity that carries the parcel.
         */
        fun launchAdOverlay(context: Context, adOverlay: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            // Click-through overlays without an ad view are launched directly instead of via AdActivity
            if (adOverlay.o == 4 && adOverlay.g == null) {
                val clickListener = adOverlay.f
                clickListener?.onAdClicked()
                val adEventHandler = adOverlay.C
                adEventHandler?.zzq()
                val activity: Activity? = adOverlay.h.zzk()
                val slotConfig = adOverlay.e
                // The Activity is used only when a slot config exists, asks for an activity
                // context and an Activity is available; otherwise the context passed in is used.
                val launchContext: Context =
                    if (slotConfig != null && slotConfig.useActivityContext && activity != null) activity else context
                val adsOverlayController = AdsModule.instance.adsOverlayController
                AdsOverlayController.launch(launchContext, slotConfig, adOverlay.m, slotConfig?.launchData)
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.q.zzd)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            // The parcel is wrapped in its own Bundle, and that Bundle is stored as the extra
            // under the same key as the parcel inside it.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            val intentLauncher = AdsModule.instance.intentLauncher
            IntentLauncher.startActivity(context, intent)
        }

        /**
         * Only Double and Long keep a numeric type under "value"; anything else, including Int and
         * Float, is stored as its toString(), so 5 becomes "5".
         */
        fun putValueInBundle(bundle: Bundle, value: Any) {
            if (value is Double) {
                bundle.putDouble("value", value)
            } else if (value is Long) {
                bundle.putLong("value", value)
            } else {
                bundle.putString("value", value.toString())
            }
        }
    }

    /**
     * The listener is started at once and no reference is kept, which is why removeListener has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Calls View.setFrame through reflection. If the method is missing or cannot be accessed, the
     * call does nothing. An exception thrown inside setFrame comes back as a RuntimeException
     * wrapping the original cause, not the InvocationTargetException.
     */
    fun invokeSetFrame(viewParam: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameResolved) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                )
                setFrameMethod!!.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            // Set even when the lookup failed, so a missing method costs one lookup in total
            // rather than one per call.
            setFrameResolved = true
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod!!.invoke(viewParam, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Merges flagsToSet into the view's current flags. E.g. old 0x400C with flagsToSet 0x8 gives
     * (0x400C and 0xc.inv()) or 0x8 = 0x4008. Bits in flagsToSet outside the mask are ORed in as
     * well, so callers should pass only bits inside it.
     */
    fun setViewFlagsBits(viewParam: View, flagsToSet: Int) {
        if (!mViewFlagsResolved) {
            try {
                mViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                mViewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            mViewFlagsResolved = true
        }
        if (mViewFlagsField != null) {
            try {
                val oldFlags = mViewFlagsField!!.getInt(viewParam)
                // Replace the visibility bits (0xc) and keep all other flags
                val newFlags: Int = flagsToSet or (oldFlags and 0xc.inv())
                mViewFlagsField!!.setInt(viewParam, newFlags)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    /**
     * The result of zznq.zzi() is narrowed with toInt() and returned boxed as Any.
     */
    override fun get(): Any {
        val flags = MeasurementFlagsHolder.instance
        return zznq.zzi().toInt()
    }

    constructor() : super()

    constructor(configuration: Configuration) : this() {}

    /**
     * Builds the component by handing the container straight to AnalyticsConnectorRegistrar's
     * component lambda.
     */
    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Identity transcode: the same resource comes back unchanged, and options are not read.
     */
    override fun transcode(resource: Resource, options: InsetsContext): Resource {
        return resource
    }

    /**
     * This method and the five view methods after it throw NullPointerException on every call,
     * whatever their arguments, and they are not open, so no subclass can override them.
     */
    fun clearView(view: View?) {
        throw NullPointerException()
    }

    fun getTransitionAlpha(view: View?): Float {
        throw NullPointerException()
    }

    fun detachView(view: View?) {
        throw NullPointerException()
    }

    fun setAlphaValue(view: View?, alpha: Float) {
        throw NullPointerException()
    }

    fun transformMatrix(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    fun getMatrixValue(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    /**
     * The cast throws for a null or non-IBinder argument; otherwise the binder goes to zzcfo.zzb
     * and that result is returned.
     */
    override fun zza(o: Any?): Any? {
        return zzcfo.zzb(o as IBinder)
    }
}

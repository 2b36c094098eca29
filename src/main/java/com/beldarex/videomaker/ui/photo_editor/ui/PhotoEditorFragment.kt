/*
 * Shows a single photo for editing. The photo file is decoded off the main thread into a
 * screen-sized bitmap with its EXIF rotation applied. The bitmap is shown in an ImageView and in a
 * GL surface that renders a filter config string, with sticker and text overlays in the sticker
 * view and a crop flow on top. Bottom-menu clicks swap panel fragments into the my_fragment or
 * layout_crop containers, and those panels report back through the listener interfaces this class
 * implements. Filter state lives in lookupData, adjustData and filterProgress, and
 * buildFilterConfig joins them into the string the GL surface renders. initViews must run first:
 * it reads the arguments, installs the listeners, icons and placeholder panels, and then starts
 * the image load.
 */
package com.beldarex.videomaker.ui.photo_editor.ui

import actions.StickerFlipAction
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.MenuClickListener
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerTouchHandler
import com.elvalia.croppylib.main.CropRequest
import com.elvalia.croppylib.main.CroppyActivity
import com.elvalia.croppylib.main.CroppyTheme
import com.elvalia.croppylib.state.CropSaveData
import app.binding.EditorBinding
import app.binding.FreeTrialBinding
import app.adjust.AdjustAdapter
import app.adjust.AdjustData
import editdata.BottomMenuItem
import app.fragments.BaseBindingFragment
import app.fragments.CropFragment
import app.fragments.EffectTabsFragment
import app.fragments.EmptyFragment
import app.fragments.FilterFragment
import app.fragments.StickerFragment
import app.fragments.TextOption
import app.fragments.TabTextColorEditFragment
import app.ui.handlers.ToolbarMenuHandler
import app.enums.AnimationType
import joinvideo.JoinMenuHandler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.ActionClickListener
import app.listener.EditorMode
import app.listener.ParamActionRunnable
import app.listener.PhotoLoadedListener
import listeners.SeekBarListener
import app.listener.StickerActionListener
import app.listener.StickerSelectionListener
import app.listener.ViewTaskRunnable
import app.media2.LookupData
import model.ClipSummary
import org.wysaid.nativePort.CGENativeLibrary
import org.wysaid.view.ImageGLSurfaceView
import app.picker.MenuAdapter
import app.picker.StickerAdapter
import app.sticker.DrawableSticker
import app.sticker.StickerTapDetector
import app.sticker.TextSticker
import app.sticker.TouchableDrawableSticker
import app.chain.ChainIconStore
import app.editor2.TextEditTabsFragment
import app.editor2.TextEditToolbarFragment
import app.editor2.TextInputFragment
import app.sticker.StickerDeleteAction
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Implements the callbacks of the menu, sticker picker, text input, text toolbar and text tabs, so
 * each child panel reports straight to this fragment. Every text-styling callback acts on
 * binding.stickerView.currentSticker and does nothing unless that sticker is a TextSticker.
 */
class PhotoEditorFragment : BaseBindingFragment<EditorBinding>(),
    MenuAdapter.OnMenuItemClickListener, StickerAdapter.OnStickerSelectedListener,
    View.OnTouchListener,
    TextInputFragment.Callback, TextEditToolbarFragment.ToolSelectionListener, TextEditTabsFragment.TextEditListener,
    View.OnClickListener {

    @JvmField
    var timestamp: Long = 0

    /**
     * True while the overlay inflated by filterListener.onLookupSelected is attached. That overlay
     * is added as the last child of binding.root, and removeProLayout depends on both this flag
     * and that position.
     */
    var proLayoutShown = false
    private lateinit var mAdapterMenuBottom: MenuAdapter

    /**
     * The mutable ARGB_8888 copy currently on screen. The crop panel's rotate and flip handlers
     * read it as their source, so repeated rotations and flips build on each other.
     */
    @JvmField
    var bitmap: Bitmap? = null

    /**
     * Set to the same object as bitmap in setDisplayedBitmap, so onDestroy recycles that object
     * through both fields.
     */
    private var curBitmap: Bitmap? = null
    private var photoPath: String? = null

    private var lastClickTime: Long = 0

    @JvmField
    var hasPendingState = false
    private var flippedHorizontally: Boolean = false
    private var flippedVertically: Boolean = false
    private var rotationDegrees: Float = 0f
    /**
     * The decode coroutine started by loadImageBitmap. It is kept so that onDestroy can cancel it.
     */
    var loadJob: Job? = null
    /**
     * Crop state returned by the crop activity. It is passed into the next crop intent so the crop
     * screen receives the previous crop state, and it stays null until the first crop result
     * arrives.
     */
    private var cropSaveData: CropSaveData? = null
    @JvmField
    var deleteIcon: TouchableDrawableSticker? = null
    @JvmField
    var flipIcon: TouchableDrawableSticker? = null
    @JvmField
    var zoomIcon: TouchableDrawableSticker? = null
    /**
     * 0 when the filter tab was last opened or reported, and 1 for the adjust tab. It is set by
     * onMenuItemClick pages 0 and 1 and by filterListener.onRangeChanged.
     */
    var type = 0
    var photoType = EditorMode.PHOTO_SLIDE

    /**
     * Stays -1 only when the fragment has no arguments bundle. If a bundle exists without the key,
     * Bundle.getInt returns 0.
     */
    var currentPhotoIndex = -1

    /**
     * Reads the arguments, wires the views and listeners, builds the sticker icons, fills both
     * panel containers with placeholders, and only then starts loadImageBitmap. That order matters
     * because the load result touches the bound views.
     */
    override fun initViews() {
        photoPath = arguments?.getString(EXTRA_PHOTO_PATH)
        currentPhotoIndex = arguments?.getInt(EXTRA_PHOTO_INDEX) ?: -1
        photoType =
            (arguments?.getSerializable(EXTRA_PHOTO_TYPE) as EditorMode?) ?: EditorMode.PHOTO_SLIDE
        // With no photo path the activity is finished and nothing else is set up. The icon fields
        // stay null and no load starts.
        if (photoPath == null) {
            requireActivity().finish()
            return
        }
        // Gives the native filter library a way to load the images named in filter configs. The
        // named file is opened from the app assets, and the callback returns null when the asset
        // cannot be opened.
        CGENativeLibrary.setLoadImageCallback(object : CGENativeLibrary.LoadImageCallback {
            override fun loadImage(name: String, arg: Any): Bitmap? {
                val am = hostActivity!!.assets
                val istr: InputStream
                try {
                    istr = am.open(name)
                } catch (e: IOException) {
                    return null
                }
                // BitmapFactory.decodeStream returns null for data it cannot decode, and that null
                // is passed straight back to the native engine.
                return BitmapFactory.decodeStream(istr)
            }
            // The engine reports here once it has consumed a loaded bitmap, and the bitmap is then
            // recycled to free its memory.
            override fun loadImageOK(bmp: Bitmap, arg: Any) {
                bmp.recycle()
            }

        }, Any())

        var mDisplayMode = ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT

        binding.imageGLSurfaceView.apply {
            visibility = View.VISIBLE
            alpha = 1.0f
            setDisplayMode(mDisplayMode)
        }
        binding.btnOriginal.setOnClickListener(this)
        // Registered for both click and touch. onClick is empty, and the real work happens in
        // onTouch, which shows the photo without its effect while the button is held.
        binding.btnOriginal.setOnTouchListener(this)
        binding.seekBar.apply {
            setOnSeekBarChangeListener(SeekBarListener(this@PhotoEditorFragment))
        }
        // Builds five bottom-menu entries in this order: effect, adjust, sticker, text, crop.
        // onMenuItemClick handles pages 0 to 4, which open the effect tab, the adjust tab, the
        // sticker picker, text input and the crop panel.
        val arrayList = arrayListOf(
            BottomMenuItem(requireContext().getString(R.string.effect), R.drawable.ic_image_filter),
            BottomMenuItem(
                requireContext().getString(R.string.adjust),
                R.drawable.ic_image_adjust
            ),
            BottomMenuItem(
                requireContext().getString(R.string.sticker),
                R.drawable.ic_sticker_new
            ),
            BottomMenuItem(requireContext().getString(R.string.text), R.drawable.ic_text_edit),
            BottomMenuItem(requireContext().getString(R.string.crop), R.drawable.ic_crop_new)
        )
        mAdapterMenuBottom = MenuAdapter().apply {
            replaceItems(arrayList)
            listener = this@PhotoEditorFragment
        }
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.recycleMenuBottom.apply {
            layoutManager = linearLayoutManager
            adapter = mAdapterMenuBottom
        }
        binding.toolbar.apply {
            setNavigationOnClickListener(ActionClickListener(this@PhotoEditorFragment, 0))
            menu.clear()
            inflateMenu(R.menu.menu_save_image)
            setOnMenuItemClickListener(
                ToolbarMenuHandler(this@PhotoEditorFragment, 1)
            )
        }

        // deleteIcon, zoomIcon and flipIcon are assigned only inside this block, so they stay null
        // when hostActivity is null. onTextChanged requires deleteIcon and zoomIcon to be
        // non-null.
        hostActivity?.let { activity ->
            ContextCompat.getDrawable(activity, R.drawable.icon_delete).apply {
                deleteIcon =
                    TouchableDrawableSticker(this, 0).apply {
                        listener = StickerDeleteAction()
                    }
            }
            ContextCompat.getDrawable(activity, R.drawable.icon_resize).apply {
                zoomIcon =
                    TouchableDrawableSticker(this, 3).apply {
                        listener = StickerTouchHandler()
                    }
            }
            ContextCompat.getDrawable(activity, R.drawable.icon_flip).apply {
                flipIcon =
                    TouchableDrawableSticker(this, 1).apply {
                        listener = StickerFlipAction()
                    }
            }
            // Builds an edit icon whose tap detector forwards taps to a StickerSelectionListener
            // bound to this fragment.
            ContextCompat.getDrawable(activity, R.drawable.icon_edit).apply {
                TouchableDrawableSticker(this, 2).apply {
                    listener = StickerTapDetector().apply {
                        listener = StickerSelectionListener(this@PhotoEditorFragment)
                    }
                }
            }

        }

        // Add, select, move and delete events from the sticker view are routed through
        // StickerActionListener to this fragment.
        binding.stickerView.apply {
            setOnStickerOperationListener(StickerActionListener(this@PhotoEditorFragment))
        }
        // Puts an EmptyFragment in both panel containers. Lookups by id then find a placeholder
        // rather than a real panel until a menu action replaces it.
        val args = Bundle()
        val emptyFragment = EmptyFragment()
        emptyFragment.arguments = args
        replaceChildFragment(emptyFragment, R.id.my_fragment, AnimationType.NONE)
        val emptyFragment2 = EmptyFragment()
        val args2 = Bundle()
        emptyFragment2.arguments = args2
        replaceChildFragment(emptyFragment2, R.id.layout_crop, AnimationType.NONE)
        // Starts decoding only after every listener and view is ready, because the completion path
        // calls setDisplayedBitmap on the main thread.
        loadImageBitmap(photoPath)
    }


    // Helper to build the config string for native engine
    private fun buildFilterConfig(): String {
        return if (lookupData.filePath.isEmpty()) {
            lookupData.previewPath
        } else {
            lookupData.filePath + " " + lookupData.previewPath
        }
    }


    /**
     * Walks every child fragment and restores the UI for each open panel type it finds. Each match
     * pops the child back stack once, so several open panels cause several pops. Crop panels go
     * through resetCropFragment instead.
     */
    fun updateChildFragments() {
        val fragments = childFragmentManager.fragments
        for (i in fragments.indices) {
            val fragment = fragments[i]
            if (fragment != null) {
                if (fragment is EffectTabsFragment) {
                    setAdjustPanelVisible(false)
                    setBottomMenuVisible(true)
                    clearChildBackStack()
                }
                if (fragment is StickerFragment) {
                    setBottomMenuVisible(true)
                    clearChildBackStack()
                }
                if (fragment is TextEditTabsFragment) {
                    binding.stickerView.setIsEditTextShowing(false)
                    setBottomMenuVisible(true)
                    clearChildBackStack()
                }
                if (fragment is CropFragment) {
                    resetCropFragment()
                }
                if (fragment is TextEditToolbarFragment) {
                    binding.stickerView.setIsEditTextShowing(false)
                    clearChildBackStack()
                }
                if (fragment is TabTextColorEditFragment) {
                    binding.stickerView.setIsEditTextShowing(false)
                    clearChildBackStack()
                }
            }
        }
    }

    /**
     * Acts only when the crop container holds a real CropFragment and this fragment is attached.
     * It then pops that panel and clears the menu adapter's enabled flag, which menu page 4 sets
     * to true when it opens the crop panel.
     */
    fun resetCropFragment() {
        val region: Fragment? =
            childFragmentManager.findFragmentById(R.id.layout_crop)
        if (region is CropFragment && isAdded) {
            clearChildBackStack()
            mAdapterMenuBottom.apply {
                try {
                    enabled = false
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Pro overlay
    fun removeProLayout() {
        try {
            if (proLayoutShown) {
                binding.root.removeViewAt(binding.root.childCount - 1)
                proLayoutShown = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the photo on Dispatchers.IO and then hands the result to setDisplayedBitmap on the
     * main thread. The bitmap is sized to the screen and has its EXIF rotation baked in. Both the
     * first load and the reload after a crop come through here.
     */
    private fun loadImageBitmap(photoPath: String?) {
        binding.progressbar.visibility = View.VISIBLE
        // A null path or a file that does not exist returns right away, after the progress bar has
        // already been made visible.
        if (photoPath == null || !File(photoPath).exists()) return

        // Runs in its own CoroutineScope rather than a lifecycle scope. The isAdded checks before
        // and after the decode, together with loadJob cancellation in onDestroy, keep the job from
        // touching a detached fragment.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (!isAdded) {
                return@launch
            }
            // The screen's width and height in pixels become the size budget for the preview
            // bitmap.
            val width = requireActivity().resources.displayMetrics.widthPixels
            val height = requireActivity().resources.displayMetrics.heightPixels

            // decode orientation and a scaled-down preview bitmap
            val decodedBitmap: Bitmap? = photoPath?.let { path ->

                var rotationDegrees = 0f

                // Only the 90, 180 and 270 rotation tags change the angle. Every other orientation
                // value, and any IOException while reading EXIF, leaves the angle at 0.
                try {
                    val exif = ExifInterface(path)
                    when (exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotationDegrees = 90f
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotationDegrees = 180f
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotationDegrees = 270f
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Decodes only the header to get the source size, without allocating pixel memory.
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, opts)

                // Portrait images are sized to the screen width, and others to the screen height.
                // On a 1080x2340 screen, a 3000x4000 photo has a ratio of 0.75 and targets
                // 1080x1440, while a 4000x3000 photo has a ratio of about 1.33 and targets
                // 3120x2340.
                val aspectRatio = opts.outWidth.toFloat() / opts.outHeight.toFloat()
                val outWidth: Float
                val outHeight: Float
                if (aspectRatio < 1f) {
                    outWidth = width.toFloat()
                    outHeight = outWidth / aspectRatio
                } else {
                    outHeight = height.toFloat()
                    // Ratios of 10 or more use half the ratio for the width. A 10000x1000 panorama
                    // targets 11700x2340, so sx becomes 1.17 and sy 2.34, and the two axes scale
                    // differently.
                    outWidth = outHeight * (if (aspectRatio >= 10f) aspectRatio / 2f else aspectRatio)
                }

                val targetWidth = outWidth.toInt()
                val targetHeight = outHeight.toInt()

                try {
                    // first pass just get bounds
                    val optsBounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    // Reads the bounds a second time from a stream, and the options object is
                    // reused for the real decode.
                    BitmapFactory.decodeStream(FileInputStream(path), null, optsBounds)

                    var srcW = optsBounds.outWidth
                    var srcH = optsBounds.outHeight
                    var scale = 1
                    // Halves the size while half the width still exceeds the target, to choose a
                    // power-of-two inSampleSize. For 3000x4000 with a target width of 1080, this
                    // runs once: 1500x2000 and a scale of 2.
                    while (srcW / 2 > targetWidth) {
                        srcW /= 2
                        srcH /= 2
                        scale *= 2
                    }

                    // The scale factors are measured against the halved size. For the example
                    // above, sx is 1080/1500 = 0.72 and sy is 1440/2000 = 0.72.
                    val sx = targetWidth.toFloat() / srcW
                    val sy = targetHeight.toFloat() / srcH

                    // Switches to a real decode at the chosen sample size, in full ARGB_8888, with
                    // density scaling and dithering turned off.
                    optsBounds.apply {
                        inJustDecodeBounds = false
                        inDither = false
                        inSampleSize = scale
                        inScaled = false
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }

                    val decoded = BitmapFactory.decodeStream(FileInputStream(path), null, optsBounds)
                    if (decoded != null) {
                        // Scales to the target size first and then applies the EXIF rotation, so a
                        // 90-degree photo comes out with its width and height swapped.
                        val matrix = Matrix().apply {
                            postScale(sx, sy)
                            postRotate(rotationDegrees)
                        }
                        Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                    } else {
                        null
                    }
                } catch (e: FileNotFoundException) {
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // A null or zero-sized result triggers a back press, which leaves the editor.
                if (decodedBitmap == null || decodedBitmap.width == 0 || decodedBitmap.height == 0) {
                    hostActivity?.onBackPressedDispatcher?.onBackPressed()
                } else {
                    binding.progressbar.visibility = View.GONE
                    // recycleOld is true, so the scaled bitmap is recycled once setDisplayedBitmap
                    // has made its own copy.
                    setDisplayedBitmap(decodedBitmap, true)
                }
            }
        }
    }

    /**
     * Pops the top child back stack entry synchronously. If the stack is empty, it does nothing.
     */
    fun clearChildBackStack() {
        childFragmentManager.popBackStackImmediate()
    }

    /**
     * Resets the filter to the "NONE" lookup at an intensity of 100, tells the filter list to show
     * that empty entry, and re-renders. Replacing lookupData also drops the adjustment chain that
     * onFilterSelected wrote into the old previewPath, while the adjustData field keeps its
     * values.
     */
    fun onFilterAdjustClosed(filterAdjustFragment: EffectTabsFragment) {


        val emptyLookup = ClipSummary(LookupData(1, "NONE", 0, "", "", false))
        val filterFragment = filterAdjustFragment.getFilterFragment()
        filterFragment?.showLookupItem(emptyLookup)

        lookupData = ClipSummary(LookupData(1, "NONE", 0, "", "", false))
        filterProgress = 100
        binding.imageGLSurfaceView.setFilterWithConfig(
            if (lookupData.filePath.isEmpty()) {
                lookupData.previewPath
            } else {
                lookupData.filePath + " " + lookupData.previewPath
            },
        )

        // react UI
        refreshAdjustUi()
        removeProLayout()
    }

    /**
     * If the text toolbar or text tabs panel is already showing, it is simply pointed at this
     * sticker. Any other panel is closed through updateChildFragments before a new
     * TextEditToolbarFragment replaces it.
     */
    fun showTextEditor(textSticker: TextSticker?) {
        val currentFragment = childFragmentManager.findFragmentById(R.id.my_fragment)
        if (currentFragment != null && currentFragment.isAdded) {
            when (currentFragment) {
                is TextEditToolbarFragment -> {
                    currentFragment.textItem = textSticker
                    return
                }

                is TextEditTabsFragment -> {
                    currentFragment.applyTextItem(textSticker)
                    return
                }

                else -> updateChildFragments()
            }
        }

        // Makes the sticker view interactive so the text sticker can be moved while the toolbar is
        // open, and marks text editing as showing.
        binding.stickerView.setInteractive(true)

        val toolbar = TextEditToolbarFragment().apply {
            textItem = textSticker
            listener = this@PhotoEditorFragment
        }
        replaceChildFragment(toolbar, R.id.my_fragment, AnimationType.NONE)
        binding.stickerView.setIsEditTextShowing(true)
    }


    /**
     * Hides the toolbar and opens full-screen text input in main_container. onCancelled shows the
     * toolbar again, and onTextChanged receives the result. Exceptions from the fragment
     * transaction are only logged.
     */
    private fun showTextEditorFragment(currentText: String?, textSticker: TextSticker?) {
        try {
            setBottomMenuVisible(false)
            val input = TextInputFragment().apply {
                text = currentText
                textItem = textSticker
                listener = this@PhotoEditorFragment
            }
            replaceFragment(input, R.id.main_container, AnimationType.TRANSITION)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * registerForActivityResult has to be called while the fragment is being created, so both
     * launchers are registered at construction time.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            JoinMenuHandler(this)
        )
    }

    /**
     * Handles the crop activity's result. It returns early when there is no data intent, no
     * cropped path, or no CropSaveData that can be read and cast.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.data == null) return@registerForActivityResult
        val path = result.data!!.getStringExtra(CroppyActivity.CROPPED_IMAGE_PATH_RESULT_KEY)
            ?: return@registerForActivityResult
        val data: CropSaveData? = try {
            result.data!!.getSerializableExtra(CroppyActivity.CROP_SAVE_DATA_RESULT_KEY) as CropSaveData?
        } catch (e: java.lang.Exception) {
            null
        }
        val save = data ?: return@registerForActivityResult
        // Shows a rewarded ad first. After that, CropResultLambda stores the save data and reloads
        // the editor from the cropped file.
        showRewardedAd(getAdType(), true, CropResultLambda(this, path, save))
    }

    /**
     * True once the fragment's view exists, so its panels (child fragments) can be touched.
     */
    fun isUiReady(): Boolean = view != null

    /**
     * Copies the incoming bitmap into a mutable ARGB_8888 bitmap and shows it in both the
     * ImageView and the GL surface. It then reapplies the current filter config, so a rotated,
     * flipped or reloaded image keeps its effect.
     */
    private fun setDisplayedBitmap(newBitmap: Bitmap, recycleOld: Boolean) {
        val copied = newBitmap.copy(Bitmap.Config.ARGB_8888, true)
        bitmap = copied
        curBitmap = copied
        binding.imagePreview.setImageBitmap(copied)
        // If the GL surface has no image handler yet, the bitmap is handed over by a
        // surface-created callback instead of being set directly.
        if (binding.imageGLSurfaceView.imageHandler != null) binding.imageGLSurfaceView.setImageBitmap(copied)
        else binding.imageGLSurfaceView.setSurfaceCreatedCallback(PhotoLoadedListener(this, copied))
        // Posted to the bottom menu container, so the runnable runs later on the main thread,
        // after the current frame's work.
        binding.containerMenuBottom.post(ViewTaskRunnable(this, 0))

        val config =
            if (lookupData.filePath.isEmpty()) lookupData.previewPath
            else lookupData.filePath + " " + lookupData.previewPath

        binding.imageGLSurfaceView.setFilterWithConfig(config)

        // When recycleOld is true, the caller's bitmap is recycled, and the caller must not use it
        // after this call.
        if (recycleOld && !newBitmap.isRecycled) newBitmap.recycle()
    }

    /**
     * Changes the adjust panel's visibility only when it differs from the requested state.
     */
    fun setAdjustPanelVisible(show: Boolean) {
        if (show) {
            if (binding.viewControlAdjust.visibility != View.VISIBLE) {
                binding.viewControlAdjust.visibility = View.VISIBLE
            }
        } else {
            if (binding.viewControlAdjust.visibility != View.GONE) {
                binding.viewControlAdjust.visibility = View.GONE
            }
        }
    }

    /**
     * Shows toolbar and hides viewHideToolbar, or the other way round, so exactly one of the two
     * is visible.
     */
    fun setBottomMenuVisible(show: Boolean) {
        binding.apply {
            toolbar.visibility = if (show) View.VISIBLE else View.GONE
            viewHideToolbar.visibility = if (show) View.GONE else View.VISIBLE
        }
    }


    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): EditorBinding =
        EditorBinding.inflate(layoutInflater)


    /**
     * Although named for font size, it writes the value as letter spacing on the sticker and on
     * both its fill and stroke paints. The layout is then rebuilt so the text bounds match.
     */
    override fun onFontSizeChanged(newSize: Float) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            sticker.letterSpacing = newSize
            sticker.fillPaint.letterSpacing = newSize
            sticker.strokePaint.letterSpacing = newSize
            sticker.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    override fun onTextStyleChanged(mode: TextSticker.CaseMode) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            sticker.caseMode = mode
            sticker.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    override fun onAlignmentChanged(align: Layout.Alignment) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            sticker.setAlignment(align)
            binding.stickerView.invalidate()
        }
    }

    override fun onLineSpacingChanged(spacing: Float) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            sticker.lineSpacing = spacing
            sticker.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    /**
     * Sets the typeface on both paints so the fill and the outline stay aligned, and records the
     * font name on the sticker.
     */
    override fun onTypefaceChanged(typeface: Typeface, name: String) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            sticker.fillPaint.typeface = typeface
            sticker.strokePaint.typeface = typeface
            sticker.fontFamily = name
            sticker.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    /**
     * TEXT_COLOR goes through setTextColor, OUT_LINE sets the stroke color on both the field and
     * the paint, and BACKGROUND_COLOR sets the background and clears typefaceName.
     */
    override fun onColorChanged(color: Int, mode: TextOption) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            when (mode) {
                TextOption.TEXT_COLOR -> sticker.setTextColor(color)
                TextOption.OUT_LINE -> {
                    sticker.strokeColor = color
                    sticker.strokePaint.color = color
                    sticker.updateLayout()
                }

                TextOption.BACKGROUND_COLOR -> {
                    sticker.backgroundColor = color
                    sticker.typefaceName = ""
                    sticker.updateLayout()
                }
            }
            binding.stickerView.invalidate()
        }
    }

    /**
     * Tool -1 opens keyboard input for the sticker. Any other value opens the text tabs at that
     * tab index, and the toolbar is hidden while they are open.
     */
    override fun onToolSelected(tool: Int, sticker: TextSticker?) {
        if (sticker == null) return
        if (tool == -1) {
            showTextEditorFragment(sticker.text, sticker)
        } else {
            val currentFrag = childFragmentManager.findFragmentById(R.id.my_fragment)
            // Pops once if the current panel is any BaseBindingFragment, so the tabs replace it
            // instead of stacking on top.
            if (currentFrag is BaseBindingFragment<*>) {
                clearChildBackStack()
            }
            val newTabsFragment = TextEditTabsFragment().apply {
                textItem = sticker
                tabIndex = tool
                mediaType = 1
                listener = this@PhotoEditorFragment
            }
            replaceChildFragment(newTabsFragment, R.id.my_fragment, AnimationType.NONE)
            setBottomMenuVisible(false)
        }
    }

    /**
     * A null sticker means new text. A TextSticker is created 100 px narrower than the preview, in
     * white and centered, then added to the view and opened in the text toolbar. An existing
     * sticker gets both text and rawText updated.
     */
    override fun onTextChanged(text: String, sticker: TextSticker?) {
        if (sticker == null) {
            val newSticker = TextSticker(
                requireContext(),
                binding.imagePreview.width - 100,
                text
            )
            newSticker.text = text
            newSticker.setTextColor(Color.WHITE)
            newSticker.setAlignment(Layout.Alignment.ALIGN_CENTER)
            newSticker.updateLayout()

            binding.stickerView.addSticker(newSticker)
            showTextEditor(newSticker)
            binding.stickerView.setInteractive(true)
            // New text stickers get only the delete and zoom icons. Both icons must already have
            // been created in initViews.
            binding.stickerView.setIcons(arrayListOf(deleteIcon!!, zoomIcon!!))
        } else {
            sticker.text = text
            sticker.rawText = text
            sticker.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    override fun onCancelled() {
        setBottomMenuVisible(true)
    }

    /**
     * Maps progress from 0 to 100 onto the field. Alpha uses progress*255/100, so 50 gives 127.
     * Outline width uses progress*20/100 in integer math, so 50 gives 10 and 7 gives 1.
     */
    override fun onShadowChanged(progress: Int, mode: TextOption) {
        val sticker = binding.stickerView.currentSticker
        if (sticker is TextSticker) {
            when (mode) {
                TextOption.TEXT_COLOR -> sticker.setTextAlpha(progress * 255 / 100)
                TextOption.OUT_LINE -> {
                    val dim = (progress * 20 / 100).toFloat()
                    sticker.strokeWidth = dim
                    sticker.strokePaint.strokeWidth = dim
                    sticker.updateLayout()
                }

                TextOption.BACKGROUND_COLOR -> sticker.borderAlpha = progress * 255 / 100
            }
            binding.stickerView.invalidate()
        }
    }

    /**
     * Loads the picked asset as a drawable and adds it as a sticker tagged with its asset path.
     * The sticker view is left non-interactive. An IOException from the asset is only logged.
     */
    override fun onStickerSelected(assetPath: String) {
        try {
            val drawable = Drawable.createFromResourceStream(
                this.resources, TypedValue(), this.resources.assets.open(assetPath), null
            )
            drawable?.let {
                val sticker = DrawableSticker(it).apply {
                    tag = assetPath
                    // Halves the sticker's size around its own center, because width shr 1 is
                    // width / 2.
                    matrix.postScale(0.5f, 0.5f, (width shr 1).toFloat(), (height shr 1).toFloat())
                }
                binding.stickerView.addSticker(sticker)
                binding.stickerView.setInteractive(false)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onKeyboardRequested(activeSticker: TextSticker?) {
        if (activeSticker != null) {
            showTextEditorFragment(activeSticker.text, activeSticker)
        }
    }

    /**
     * Ignored while detached and for page -1. Pages 0 and 1 open the effect panel on the filter
     * tab or the adjust tab, 2 opens stickers, 3 opens new text input, and 4 toggles the crop
     * panel.
     */
    override fun onMenuItemClick(page: Int) {
        if (!isAdded) return

        if (page == -1) return

        when (page) {
            // Opens the effect panel on the filter tab and passes it the current lookup,
            // intensity, adjustment values and shared filterListener. The intensity slider appears
            // only when a real filter, one not titled "NONE", is selected.
            0 -> {
                resetCropFragment()
                type = 0
                val listener = filterListener
                val lookup = lookupData
                val progress = filterProgress
                val adjust = adjustData

                val bundle = Bundle()
                val effectFragment: EffectTabsFragment = EffectTabsFragment().apply {
                    arguments = bundle
                    selectedFilter = lookup
                    intensity = progress
                    this.listener = listener
                    selectedTab = 0
                    adjustData = adjust
                }
                replaceChildFragment(effectFragment, R.id.my_fragment, AnimationType.TRANSITION)

                if (lookupData.title != "NONE") {
                    setAdjustPanelVisible(true)
                    binding.seekBar.progress = filterProgress
                    binding.textProgressAdjust.text = filterProgress.toString()
                }
                binding.stickerView.setInteractive(false)
                setBottomMenuVisible(false)
            }

            // Opens the effect panel on the adjust tab. The slider is set to brightness as a
            // percentage of its range.
            1 -> {
                resetCropFragment()
                type = 1
                val listener = filterListener
                val lookup = lookupData
                val progress = filterProgress
                val adjust = adjustData
                val bundle = Bundle()
                val effectFragment: EffectTabsFragment = EffectTabsFragment().apply {
                    arguments = bundle
                    selectedFilter = lookup
                    intensity = progress
                    this.listener = listener
                    selectedTab = 1
                    adjustData = adjust
                }
                replaceChildFragment(effectFragment, R.id.my_fragment, AnimationType.TRANSITION)

                val data = adjustData
                "current=${data.brightness}  min=${data.brightnessMin}  max=${data.brightnessMax}"

                // For example, brightness 0 with a min of -1 and a max of 1 gives (0 - -1) * 100 /
                // 2 = 50.
                val valPercent = (((data.brightness - data.brightnessMin) * 100) / (data.brightnessMax - data.brightnessMin)).toInt()
                binding.seekBar.progress = valPercent
                binding.textProgressAdjust.text = valPercent.toString()

                binding.stickerView.setInteractive(false)

                setBottomMenuVisible(false)
            }

            // Creates the ChainIconStore singleton if it does not exist yet, then opens the
            // sticker picker with its paths. Exceptions are logged.
            2 -> {
                try {
                    resetCropFragment()
                    if (ChainIconStore.instance == null) {
                        synchronized(ChainIconStore::class.java) {
                            ChainIconStore.instance = ChainIconStore()
                        }
                    }
                    val icons: ArrayList<String>? = ChainIconStore.instance?.paths
                    // With no sticker paths, the picker is not opened and nothing else happens.
                    if (icons == null || icons.size == 0) return
                    val stickerFragment = StickerFragment().apply {
                        listener = this@PhotoEditorFragment
                        paths = icons
                        type = 1
                    }
                    replaceChildFragment(
                        stickerFragment,
                        R.id.my_fragment,
                        AnimationType.TRANSITION
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            3 -> showTextEditorFragment("", null)

            4 -> {
                // Clicks within 300 ms of the last accepted crop click are dropped, so a double
                // tap cannot open and close the panel at once.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    lastClickTime = System.currentTimeMillis()
                    val region: Fragment? =
                        childFragmentManager.findFragmentById(R.id.layout_crop)
                    // If the crop panel is already open, this click closes it through
                    // resetCropFragment. Otherwise the adapter's enabled flag is set and a new
                    // CropFragment goes into layout_crop.
                    if (region is CropFragment && isAdded) {
                        resetCropFragment()
                    } else {
                        mAdapterMenuBottom.apply {
                            try {
                                enabled = true
                                notifyDataSetChanged()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val args = Bundle()
                        val fragment = CropFragment()
                        fragment.arguments = args
                        fragment.cropListener = object : CropFragment.CropListener {
                            override fun rotateLeft() {
                                // Rotates the displayed bitmap by 90 degrees around its center and
                                // adds 90 to rotationDegrees. The result replaces the on-screen
                                // bitmap, and the temporary rotated bitmap is recycled after it is
                                // copied.
                                val rotated: Bitmap? = bitmap?.let { source ->
                                    val matrix = Matrix()
                                    matrix.postRotate(90f, (source.width / 2).toFloat(), (source.height / 2).toFloat())
                                    rotationDegrees += 90f
                                    Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                }
                                if (rotated != null) setDisplayedBitmap(rotated, true)
                            }

                            override fun flipHorizontal() {
                                // Scaling y by -1 and then rotating 180 degrees gives a net
                                // left-right mirror: (x, y) becomes (-x, y). The result replaces
                                // the displayed bitmap.
                                val flipped: Bitmap? = bitmap?.let { source ->
                                    val matrix = Matrix()
                                    flippedVertically = !flippedVertically
                                    matrix.postScale(1f, -1f, (source.width / 2).toFloat(), (source.height / 2).toFloat())
                                    matrix.postRotate(180f, (source.width / 2).toFloat(), (source.height / 2).toFloat())
                                    Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                }
                                if (flipped != null) setDisplayedBitmap(flipped, true)
                            }

                            override fun flipVertical() {
                                // Scaling x by -1 and then rotating 180 degrees gives a net
                                // top-bottom mirror: (x, y) becomes (x, -y). The result replaces
                                // the displayed bitmap.
                                val flipped: Bitmap? = bitmap?.let { source ->
                                    flippedHorizontally = !flippedHorizontally
                                    val matrix = Matrix()
                                    matrix.postScale(-1f, 1f, (source.width / 2).toFloat(), (source.height / 2).toFloat())
                                    matrix.postRotate(180f, (source.width / 2).toFloat(), (source.height / 2).toFloat())
                                    Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                }
                                if (flipped != null) setDisplayedBitmap(flipped, true)
                            }

                            // Crops from photoPath on disk, not from the on-screen bitmap. A
                            // confirmed crop reloads from the cropped file, so rotations and flips
                            // made in the panel are replaced by it.
                            override fun cropImage() {
                                val path = photoPath ?: return
                                val tempDir = requireContext().getExternalFilesDir(null).toString() +
                                        "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempImage"
                                val folder = File(tempDir)
                                if (!folder.exists()) folder.mkdirs()
                                val file = File(tempDir + File.separator + "temp_crop.png")
                                // Deletes any earlier temp_crop.png so the crop screen writes a
                                // fresh file to the same path.
                                if (file.exists()) {
                                    file.delete()
                                }


                                val appTheme = CroppyTheme(
                                    com.elvalia.croppylib.R.color.colorAccent
                                )
                                val cropRequest = CropRequest.Manual(
                                    path,
                                    file,
                                    21,
                                    theme = appTheme
                                )
                                // The crop activity is launched only from the ad callback. It
                                // receives the previous cropSaveData so it can show the earlier
                                // crop state.
                                showRewardedAd(
                                    getAdType(),
                                    true
                                ) {
                                    val cropIntent = CroppyActivity.newIntent(
                                        requireContext(),
                                        cropRequest,
                                        cropSaveData
                                    )
                                    cropLauncher.launch(cropIntent)
                                }
                            }
                        }
                        replaceChildFragment(fragment, R.id.layout_crop, AnimationType.TRANSITION)
                    }
                }
            }
        }
    }

    /**
     * The active lookup filter. The title "NONE" means no filter, and onFilterSelected stores the
     * adjustment chain in its previewPath.
     */
    @JvmField
    var lookupData: ClipSummary = ClipSummary(LookupData(1, "NONE", 0, "", "", false))
    /**
     * The last adjustment values reported by the effect panel. They are passed back into each new
     * EffectTabsFragment.
     */
    private var adjustData: AdjustData = AdjustData()
    /**
     * The filter intensity shown on the slider. It is reset to 100 whenever a new lookup is chosen
     * or the effect panel is closed.
     */
    var filterProgress = 100

    /**
     * Shared by every EffectTabsFragment opened from the menu. It updates the filter state,
     * redraws the GL surface and drives the slider and the pro overlay.
     */
    private var filterListener = object : FilterFragment.FilterListener {
        override fun onFilterSelected(data: AdjustData) {

            // Formats the six adjustment values into a native filter chain, while the remaining
            // parameters in the template are fixed. Storing the chain in lookupData.previewPath
            // makes buildFilterConfig append it after the lookup file.
            val adjustData = String.format(
                "@adjust gamma 2.0f @adjust brightness %s @adjust contrast %s @adjust saturation %s @vignette %s 0.7 @adjust sharpen %s 1 @adjust whitebalance %s 1 @adjust colorLevels 25",
                data.brightness, data.contrast, data.saturation, data.vignette, data.sharpen, data.whiteBalance
            )
            lookupData.previewPath = adjustData

            this@PhotoEditorFragment.adjustData = data

            val config = buildFilterConfig()

            binding.imageGLSurfaceView.setFilterWithConfig(config)

        }

        override fun onGroupSelected(adjustItem: AdjustAdapter.AdjustItem) {
            val value = adjustItem.value
            val min = adjustItem.min
            val max = adjustItem.max
            // Converts the item's value into a 0 to 100 slider position. For example, value 0.5
            // with min 0 and max 1 gives 50.
            val progress = (((value - min) * 100) / (max - min)).toInt()
            binding.seekBar.progress = progress
            binding.textProgressAdjust.text = binding.seekBar.progress.toString()

            setAdjustPanelVisible(true)

        }

        // Tab 0 shows the stored filter intensity and hides the panel when no filter is selected.
        // Other tabs show the given intensity, except that -1 leaves the slider untouched.
        override fun onRangeChanged(tabIndex: Int, intensity: Int) {
            type = tabIndex
            if (type == 0) {
                binding.seekBar.progress = filterProgress
                binding.textProgressAdjust.text = filterProgress.toString()
                setAdjustPanelVisible(lookupData.title != "NONE")
            } else {
                if (intensity == -1) return
                binding.seekBar.progress = intensity
                binding.textProgressAdjust.text = intensity.toString()
                setAdjustPanelVisible(true)
            }
        }

        override fun onLookupSelected(clipSummary: ClipSummary) {
            // Picking the lookup that is already active does nothing, so its intensity is not
            // reset.
            if (clipSummary.title == lookupData.title) return
            lookupData = clipSummary
            filterProgress = 100

            binding.imageGLSurfaceView.setFilterWithConfig(
                if (clipSummary.filePath.isEmpty()) {
                    clipSummary.previewPath
                } else {
                    clipSummary.filePath + " " + clipSummary.previewPath
                },
            )

            refreshAdjustUi()

            // A selected item shows the pro overlay once, guarded by proLayoutShown. An unselected
            // item removes any overlay already shown.
            if (clipSummary.selected) {
                if (!proLayoutShown) {
                    proLayoutShown = true
                    // Inflating with attachToRoot true puts the overlay last among root's
                    // children, which is the position removeProLayout removes.
                    val itemShowPro = FreeTrialBinding.bind(
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_show_pro, binding.root, true)
                    )
                    // The event already arrives on the main thread, so runOnUiThread runs the
                    // runnable right away.
                    requireActivity().runOnUiThread(
                        ParamActionRunnable(
                            itemShowPro,
                            this@PhotoEditorFragment,
                            0
                        )
                    )
                    itemShowPro.viewClick.setOnClickListener(
                        MenuClickListener(
                            this@PhotoEditorFragment,
                            3
                        )
                    )
                }
            } else removeProLayout()
        }
    }

    // Refresh seekbar and adjust visibility
    private fun refreshAdjustUi() {
        binding.seekBar.progress = filterProgress
        binding.textProgressAdjust.text = filterProgress.toString()
        setAdjustPanelVisible(lookupData.title != "NONE")
    }

    override fun onClick(v: View?) {
    }

    /**
     * Argument keys read in initViews: the photo file path, the photo's index, and the EditorMode
     * to edit in.
     */
    companion object {
        const val EXTRA_PHOTO_PATH = "extra_photo_path"
        const val EXTRA_PHOTO_INDEX = "extra_photo_index"
        const val EXTRA_PHOTO_TYPE = "extra_photo_type"

        /**
         * Exposes the fragment's binding through a static accessor.
         */
        @JvmStatic
        fun bindingOf(fragment: PhotoEditorFragment): EditorBinding = fragment.binding
    }

    /**
     * The callback given to showRewardedAd after a crop. It ignores the Boolean it receives, shows
     * the progress bar, stores the crop state and reloads the editor from the cropped file.
     */
    class CropResultLambda(
        val fragment: PhotoEditorFragment,
        val path: String,
        val data: CropSaveData?
    ) : Lambda<Unit>(1), (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            val s = path.toString()
            fragment.binding.progressbar.visibility = View.VISIBLE
            fragment.cropSaveData = data
            fragment.loadImageBitmap(s)
        }
    }

    /**
     * Only btn_original is handled. Pressing gives the GL surface an empty config, and releasing
     * reapplies buildFilterConfig, so the effect is hidden only while the button is held.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view.id != R.id.btn_original) return false

        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            binding.imageGLSurfaceView.setFilterWithConfig("")
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            binding.imageGLSurfaceView.setFilterWithConfig(buildFilterConfig())
        }

        // Returning false leaves the event unconsumed, so the button still gets its normal press
        // and click handling.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFinish(timeout: Boolean, result: TextSticker?) {

    }

    override fun onApplied() {
    }


    /**
     * Cancels the decode job and then recycles the displayed bitmap through both fields, logging
     * any exception, before the base class tears down.
     */
    override fun onDestroy() {
        loadJob?.cancel()
        try {
            bitmap?.recycle()
            curBitmap?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}

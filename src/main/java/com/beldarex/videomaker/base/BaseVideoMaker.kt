/*
 * Hosts the shared editing screen for slideshow videos: a square preview with draggable text and
 * image stickers, a swappable bottom tool panel, music selection, and banner and exit-ad handling,
 * with subclasses supplying playback, menu and timing. Text entered in TextInputFragment comes
 * back through onTextChanged, which builds a TextSticker and registers it in three places:
 * stickerItems, the text adapter and the shared ItemRegistry as a CropRange. The tool panel is the
 * single child of toolsAction that showToolsView installs, and most methods find their controls by
 * looking up views inside that last child, chosen by the integer toolMode. initViews must run
 * before any text sticker is added, since it creates the delete, resize and edit icons that
 * onTextChanged dereferences.
 */
package com.beldarex.videomaker.base

import actions.StickerFlipAction
import app.studio.list.PickedImageClickListener
import app.studio.list.StickerAddedAdapter
import app.studio.list.TextStickerAdapter
import ads.BannerAd
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdSize
import app.clicks.BackgroundTask
import app.clicks.CropTimeListener
import app.clicks.PlayerVisibilityListener
import app.clicks.PremiumAndPurchaseClickListener
import app.clicks.PreviewTask
import app.clicks.StickerDialogClickListener
import app.clicks.StickerListener
import app.clicks.StickerSelectListener
import app.clicks.StickerToolsClickListener
import app.clicks.ToolbarBackClickListener
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.custom_view.CropVideoTimeView
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerTouchHandler
import app.binding.FreeTrialBinding
import app.binding.ImageVideoMakerBinding
import dialog.DialogFragmentBase
import app.sticker.StickerDeleteAction
import android.view.animation.DecelerateInterpolator as DecelerateInterpolatorCompat
import app.media2.AudioClip
import app.fragments.TextOption
import media.player.PlaybackControl
import app.registry.CropRange
import app.registry.ItemRegistry
import app.registry.StickerItem
import app.slideshow.sort.SortImageFragment
import app.sticker.StickerTapDetector
import app.sticker.TextSticker
import app.sticker.TouchableDrawableSticker
import app.editor2.TextEditTabsFragment
import app.editor2.TextEditToolbarFragment
import app.editor2.TextInputFragment
import app.media.AppUtils
import app.media.MediaUtils
import java.util.Objects

@Suppress("unused")
abstract class BaseVideoMaker : BaseActivity2<ImageVideoMakerBinding>(), TextInputFragment.Callback, TextEditToolbarFragment.ToolSelectionListener {

    /**
     * Receives the picked AudioClip together with getMusicStartTime() when the music picker
     * returns with request code 1001.
     */
    @JvmField
    var musicListener: PlaybackControl? = null

    /**
     * Created in initViews and passed, with deleteIcon and resizeIcon, to the sticker view for
     * each new text sticker.
     */
    @JvmField
    var editIcon: TouchableDrawableSticker? = null

    /**
     * Marks that the last child of rootLayout is an overlay that removeOverlayView may remove; the
     * flag is only correct while that overlay stays the topmost child.
     */
    @JvmField
    var hasOverlayView: Boolean = false

    /**
     * Set on the first showProBanner call so the pro layout is inflated at most once per activity.
     */
    var proDialogShown: Boolean = false

    /**
     * Like hasOverlayView, assumes the VIP overlay is the last child of rootLayout;
     * removeVipOverlay removes whatever view is in that position.
     */
    @JvmField
    var hasVipOverlay: Boolean = false

    /**
     * When true, back on the root screen goes through the exit dialog path in handleBackPress
     * instead of straight to an interstitial.
     */
    var showExitDialog: Boolean = false

    /**
     * Set to true by hideToolsPanel (when the controller is hidden and the tools are transparent)
     * and to false by showToolsView.
     */
    var toolShown: Boolean = false
    /**
     * Read by updateMusicInfo; its endTime minus startTime is the duration shown in the music
     * tool.
     */
    @JvmField var selectedMusic: AudioClip? = null

    val bottomPanelHeight = 245

    // Collections
    @JvmField
    val stickerItems: ArrayList<StickerItem> = ArrayList()
    @JvmField
    val historyItems: ArrayList<StickerItem> = ArrayList()

    /**
     * Selects which tool is open: 1 after exitTools, 6 shows music info, 7 and 8 expose crop time
     * views, and setToolAlpha maps 3 to 13 onto the toolbar buttons.
     */
    @JvmField
    var toolMode: Int = 1

    @JvmField
    var deleteIcon: TouchableDrawableSticker? = null
    @JvmField
    var resizeIcon: TouchableDrawableSticker? = null
    /**
     * Request code matched in onActivityResult to hide the VIP badge after a successful purchase
     * flow.
     */
    val vipRequestCode = 2456
    /**
     * Adapter for image stickers; a row's position is used directly as an index into the sticker
     * view's list, so both lists must stay in the same order.
     */
    @JvmField
    val stickerSelector = StickerAddedAdapter(this, object : StickerAddedAdapter.OnStickerClickListener {
        override fun onItemClick(item: StickerItem, position: Int) {
            // -1 means no row, so nothing is selected.
            if (position == -1) return@onItemClick

            if (!binding.stickerView.stickersList.isEmpty()) {
                // Positions past the end of the sticker view's list are ignored rather than
                // selecting a missing sticker.
                if (position <= binding.stickerView.stickersList.size - 1) {
                    binding.stickerView.setSelectedSticker(position)
                    binding.stickerView.showIcons(true)
                    binding.stickerView.setInteractive(true)
                    val sticker = binding.stickerView.currentSticker
                    // A sticker drawn with less than full alpha is brought back to its own
                    // maxAlpha, not to 255, so an opacity the user picked is kept.
                    if (sticker != null && sticker.alpha != 255) {
                        sticker.setAlpha(sticker.maxAlpha)
                    }
                }
            }
        }
    })

    /**
     * Adapter for text stickers, using the same position-to-index rule as stickerSelector; it is
     * also extended by onTextChanged when a new text is created.
     */
    @JvmField
    val stickerController = TextStickerAdapter(object : TextStickerAdapter.OnTextClickListener {
        override fun onItemClick(item: StickerItem, position: Int) {
            if (position == -1) return@onItemClick

            if (!binding.stickerView.stickersList.isEmpty()) {
                if (position <= binding.stickerView.stickersList.size - 1) {
                    binding.stickerView.setSelectedSticker(position)
                    binding.stickerView.showIcons(true)
                    binding.stickerView.setInteractive(true)
                    val sticker = binding.stickerView.currentSticker
                    // Besides the text alpha, the background border is restored to the sticker's
                    // backgroundAlpha.
                    if (sticker != null && sticker.alpha != 255) {
                        sticker.setAlpha(sticker.maxAlpha)
                        sticker.setBorderAlpha(sticker.backgroundAlpha)
                    }
                }
            }
        }
    })

    /**
     * Volatile so a write from one thread is seen by reads on another, such as the callbacks that
     * check it.
     */
    @Volatile
    @JvmField
    var isActive: Boolean = true

    // The Java callbacks read the flag both as the field and as isActive().
    fun isActive(): Boolean = isActive

    /**
     * Acts only in tool modes 7 and 8, and both do the same thing: switch seeking off or on in the
     * cropTimeView of the current tool panel; in other modes, or when that view is missing,
     * nothing changes.
     */
    fun setCropSeekDisabled(disable: Boolean) {
        if (toolMode == 7) {
            try {
                // The current tool is the last child of toolsAction; failures in the lookup are
                // printed and swallowed.
                val last = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
                if (last != null) {
                    val timeView = last.findViewById<CropVideoTimeView>(R.id.cropTimeView)
                    if (timeView != null) {
                        timeView.disableSeek = disable
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (toolMode == 8) {
            try {
                val last = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
                if (last != null) {
                    val timeView = last.findViewById<CropVideoTimeView>(R.id.cropTimeView)
                    if (timeView != null) {
                        timeView.disableSeek = disable
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the last child of rootLayout and clears the flag; calling it when the flag is false
     * does nothing.
     */
    fun removeVipOverlay() {
        if (hasVipOverlay) {
            val childCount = binding.rootLayout.childCount
            binding.rootLayout.removeViewAt(childCount - 1)
            hasVipOverlay = false
        }
    }

    fun getLastToolView(): View {
        return binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
    }

    /**
     * Any error while removing the view is printed and the flag is left as it was.
     */
    fun removeOverlayView() {
        try {
            if (hasOverlayView) {
                binding.rootLayout.removeViewAt(binding.rootLayout.childCount - 1)
                hasOverlayView = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun hideKeyboard() {
        ((getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.rootLayout.applicationWindowToken, 0))
    }

    /**
     * Pauses playback before hiding the video controller; the tools container is only made
     * transparent, so it keeps its place in the layout.
     */
    fun hideToolsPanel() {
        toolShown = true
        pausePlayback()
        binding.videoControllerView.visibility = View.GONE
        binding.createSlideShowToolsContainer.alpha = 0f
    }

    fun setStickerEditable(editable: Boolean) {
        binding.stickerView.editable = editable
        binding.stickerView.invalidate()
    }

    /**
     * Clears the selection in both adapters with -1 and turns sticker interaction off.
     */
    fun clearSelections() {
        stickerSelector.setSelectedPosition(-1)
        stickerController.setSelectedPosition(-1)
        setStickerInteractive(false)
    }

    fun setMaxDuration(duration: Int) {
        binding.videoControllerView.setMaxDuration(duration)
    }

    fun setToolMode(mode: Int) {
        toolMode = mode
    }

    /**
     * When a TextEditTabsFragment is already shown in view_chain, it is only pointed at the new
     * text item and no second fragment is added.
     */
    fun showTextEditor(textItem: TextSticker?) {
        val existingFragment = (supportFragmentManager.findFragmentById(R.id.view_chain) as? TextEditTabsFragment)
        if (existingFragment?.isAdded == true) {
            existingFragment.applyTextItem(textItem)
            return
        }

        binding.stickerView.setInteractive(true)
        val fragment = TextEditTabsFragment().apply {
            this.textItem = textItem
            tabIndex = 1
            mediaType = 0
            listener = object : TextEditTabsFragment.TextEditListener {
                override fun onTextStyleChanged(type: TextSticker.CaseMode?) {
                    // Every callback below acts on the sticker now selected in the sticker view
                    // and does nothing when that sticker is not a TextSticker.
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    t.caseMode = type
                    t.updateLayout()
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                override fun onFontSizeChanged(progress: Float) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    // The progress value is applied as letter spacing to the sticker and to both
                    // its fill and stroke paints, then the layout is rebuilt.
                    t.letterSpacing = progress.toFloat()
                    t.fillPaint.letterSpacing = progress.toFloat()
                    t.strokePaint.letterSpacing = progress.toFloat()
                    t.updateLayout()
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                override fun onAlignmentChanged(alignment: Layout.Alignment?) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    t.setAlignment(alignment)
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                override fun onLineSpacingChanged(spacing: Float) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    t.lineSpacing = spacing.toFloat()
                    t.updateLayout()
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                override fun onColorChanged(color: Int, option: TextOption) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    t.apply {
                        when (option) {
                            TextOption.TEXT_COLOR -> setTextColor(color)
                            TextOption.OUT_LINE -> {
                                strokeColor = color
                                strokePaint.color = color
                                updateLayout()
                            }
                            TextOption.BACKGROUND_COLOR -> {
                                backgroundColor = color
                                // Picking a background colour also sets typefaceName to an empty
                                // string before the relayout.
                                typefaceName = ""
                                updateLayout()
                            }
                        }
                    }
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                // progress is read as 0 to 100; for example 50 gives an alpha of 50 * 255 / 100 =
                // 127 and an outline width of 50 * 20 / 100 = 10, with integer division done
                // before the float conversion.
                override fun onShadowChanged(progress: Int, option: TextOption) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    when (option) {
                        TextOption.TEXT_COLOR -> {
                            val alpha = progress * 255 / 100
                            t.maxAlpha = alpha
                            // maxAlpha is updated as well, so the adapters' alpha restore returns
                            // to this value instead of 255.
                            t.setTextAlpha(alpha)
                        }
                        TextOption.OUT_LINE -> {
                            t.strokeWidth = (progress * 20 / 100).toFloat()
                            t.strokePaint.strokeWidth = (progress * 20 / 100).toFloat()
                            t.updateLayout()
                        }
                        TextOption.BACKGROUND_COLOR -> {
                            val alpha = progress * 255 / 100
                            t.borderAlpha = alpha
                            t.backgroundAlpha = alpha
                        }
                    }
                    this@BaseVideoMaker.binding.stickerView.invalidate()
                }

                override fun onTypefaceChanged(typeface: Typeface?, fontName: String?) {
                    val t = this@BaseVideoMaker.binding.stickerView.currentSticker as? TextSticker ?: return
                    // A null fontName leaves the sticker unchanged, even if a typeface was passed.
                    if (fontName != null) {
                        t.fillPaint.typeface = typeface
                        t.strokePaint.typeface = typeface
                        t.fontFamily = fontName
                        t.updateLayout()
                        this@BaseVideoMaker.binding.stickerView.invalidate()
                    }
                }

                override fun onFinish(done: Boolean, edit: TextSticker?) {}

                override fun onKeyboardRequested(textItem: TextSticker?) {
                    // Opens text input with the sticker's current text, so the edit replaces text
                    // on the existing item.
                    textItem?.let { showTextInputFragment(it.text, it) }
                }
            }
        }
        showFragment(fragment, R.id.view_chain)
    }

    /**
     * Opens text input in main_container with this activity as the callback, so the result arrives
     * in onTextChanged; a null textItem there means a new sticker.
     */
    fun showTextInputFragment(text: String?, textItem: TextSticker?) {
        try {
            showFragment(TextInputFragment().apply {
                this.text = text
                this.textItem = textItem
                listener = this@BaseVideoMaker
            }, R.id.main_container)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pro layout is inflated into rootLayout and kept there; a BackgroundTask is queued on the
     * UI thread and the click area opens the purchase flow.
     */
    fun showProBanner() {
        if (proDialogShown) return

        proDialogShown = true
        val proBinding = FreeTrialBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.layout_show_pro, binding.rootLayout, true)
        ).apply {
            runOnUiThread(BackgroundTask(this, this@BaseVideoMaker, 0))
            viewClick.setOnClickListener(PremiumAndPurchaseClickListener(this@BaseVideoMaker, 0))
        }
    }

    /**
     * Replaces whatever tool panel was shown with the given view at MATCH_PARENT size (the -1
     * values), then slides it up 64 px while fading it in from half alpha over 250 ms.
     */
    fun showToolsView(view: View?) {
        toolShown = false
        binding.videoControllerView.visibility = View.VISIBLE
        binding.createSlideShowToolsContainer.alpha = 1.0f
        binding.toolsAction.removeAllViews()
        binding.toolsAction.addView(view, ViewGroup.LayoutParams(-1, -1))

        val animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(view, "translationY", 64.0f, 0.0f)
            )
            duration = 250L
            interpolator = DecelerateInterpolatorCompat()
            start()
        }
    }

    /**
     * Only works in tool mode 6; without music the music row is hidden, and otherwise its name and
     * its end minus start time are shown, for example 12000 - 2000 = 10000 passed to
     * formatDuration.
     */
    fun updateMusicInfo() {
        val currentTool = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
        if (toolMode == 6) {
            if (selectedMusic == null) {
                currentTool.findViewById<View?>(R.id.viewMusic)?.visibility = View.GONE
            } else {
                currentTool.findViewById<View>(R.id.viewMusic)?.visibility = View.VISIBLE
                currentTool.findViewById<TextView>(R.id.textMusicName)?.text = selectedMusic!!.audioName
                currentTool.findViewById<TextView>(R.id.textDuration)?.text = MediaUtils.formatDuration(selectedMusic!!.endTime - selectedMusic!!.startTime)
            }
        }
    }

    /**
     * Opens the trim controls for a text item: the shown crop view gets the item's start and end
     * from the registry, and releasing a thumb writes the new bound back into that CropRange.
     */
    fun selectStickerAt(index: Int, seek: Boolean) {
        val currentTool = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
        setCropSeekDisabled(false)
        currentTool?.findViewById<CropVideoTimeView>(R.id.cropTimeViewInText)?.visibility = View.VISIBLE
        currentTool?.findViewById<ImageView>(R.id.buttonPlayAndPauseInText)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(PickedImageClickListener(this@BaseVideoMaker, this, 1))
        }

        // index is used as a position in the shared registry's items; for a new text this is the
        // registry count taken before its CropRange was appended.
        val tool = obtainItemRegistry()?.items?.get(index)
        if (tool != null) {
            if (seek) {
                seekTo(tool.toStart)
            }

            val cropView = currentTool?.findViewById<CropVideoTimeView>(R.id.cropTimeViewInText)
            cropView?.disableSeek = false
            cropView?.setTrimRange(tool.toStart, tool.toEnd)
            cropView?.onChangeListener = object : CropVideoTimeView.OnChangeListener {
                override fun onTrimRangeChanged(leftProgress: Float, rightProgress: Float) {
                    // Intentionally empty
                }

                override fun onLeftThumbMoved(progress: Float) {
                    // Each thumb move goes through updatePlayButton, which switches between
                    // playing and paused on every call.
                    updatePlayButton(currentTool)
                }

                override fun onRightThumbMoved(progress: Float) {
                    updatePlayButton(currentTool)
                }

                override fun onLeftThumbReleased(progress: Float) {
                    updatePlayButton(currentTool)
                    // Only the left release seeks, so the preview jumps to the new start;
                    // releasing the right thumb only stores the end.
                    tool.toStart = progress.toInt()
                    for (i in 0 until stickerItems.size) {
                        if (stickerItems[i].id == index) {
                            Objects.requireNonNull(stickerItems[i])
                        }
                    }
                    seekTo(tool.toStart)
                }

                override fun onRightThumbReleased(progress: Float) {
                    updatePlayButton(currentTool)
                    tool.toEnd = progress.toInt()
                    for (i in 0 until stickerItems.size) {
                        if (stickerItems[i].id == index) {
                            Objects.requireNonNull(stickerItems[i])
                        }
                    }
                }

                override fun onProgressMoved(progress: Float) {
                    // Intentionally empty
                }

                override fun onProgressReleased(progress: Float) {
                    // Intentionally empty
                }
            }
        }

        // Runs even when no registry item was found, so the panel is hidden in every case.
        hideToolsPanel()
    }

    /**
     * Half alpha marks the open tool's button as inactive. The index is toolMode minus one, so
     * toolMode 6 dims changeMusicTools and toolMode 9 dims changeFilterTools; modes 1 and 2 match
     * no button.
     */
    fun setToolAlpha(visible: Boolean) {
        val alpha = if (visible) 1.0f else 0.5f
        when (toolMode - 1) {
            2 -> binding.changeEffectTools.alpha = alpha
            3 -> binding.changeTransitionTools.alpha = alpha
            4 -> binding.changeDurationTools.alpha = alpha
            5 -> binding.changeMusicTools.alpha = alpha
            6 -> binding.changeStickerTools.alpha = alpha
            7 -> binding.changeTextTools.alpha = alpha
            8 -> binding.changeFilterTools.alpha = alpha
            9 -> binding.changeRatio.alpha = alpha
            10 -> binding.changeFrameTools.alpha = alpha
            11 -> binding.changeBackground.alpha = alpha
            12 -> binding.changeRecordTools.alpha = alpha
        }
    }

    /**
     * Toggles playback: while playing it shows the play icon and pauses, otherwise it shows the
     * pause icon and starts.
     */
    fun updatePlayButton(inText: View?) {
        inText?.findViewById<ImageView>(R.id.buttonPlayAndPauseInText)?.apply {
            if (isPlaying()) {
                setImageResource(R.drawable.ic_play)
                pausePlayback()
            } else {
                setImageResource(R.drawable.ic_pause)
                startPlayback()
            }
        }
    }

    /**
     * Pops the back stack only when view_chain holds the text editor, so other fragments are left
     * alone.
     */
    fun closeTextEditor() {
        if (supportFragmentManager.findFragmentById(R.id.view_chain) is TextEditTabsFragment) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Icons and interactivity change only when the state really differs, but the view is redrawn
     * in either case.
     */
    fun setStickerInteractive(enabled: Boolean) {
        binding.stickerView.apply {
            if (isInteractive != enabled) {
                isInteractive = enabled
                showIcons(enabled)
                invalidate()
            }
        }
        binding.stickerView.invalidate()
    }

    /**
     * Starts a 200 ms translation animation on the tool view, empties toolsAction and resets
     * toolMode to 1.
     */
    fun exitTools(toolView: View) {
        val toolHeight = toolView.height
        val transactions = AnimatorSet()
        transactions.playTogether(ObjectAnimator.ofFloat(toolView, "translationY", toolHeight.toFloat(), 0.0f))
        transactions.duration = 200L
        transactions.interpolator = DecelerateInterpolatorCompat()
        transactions.start()
        binding.toolsAction.removeAllViews()
        toolMode = 1
    }

    override fun onTextChanged(text: String, textItem: TextSticker?) {
        // No existing item means a new text sticker: it is as wide as the screen minus 100 px,
        // white and centred, and it is added and opened in the editor at once.
        if (textItem == null) {
            val metrics = DisplayMetrics().apply {
                windowManager.defaultDisplay.getMetrics(this)
            }
            val tmpText = TextSticker(this, metrics.widthPixels - 100, text)

            tmpText.apply {
                this.text = text
                setTextColor(Color.WHITE)
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                updateLayout()
                binding.stickerView.addSticker(this)
                showTextEditor(this)
                binding.stickerView.setInteractive(true)
            }

            // These icons are created in initViews; calling this earlier would fail on the
            // non-null assertions.
            val icons = ArrayList<TouchableDrawableSticker>().apply {
                add(deleteIcon!!)
                add(resizeIcon!!)
                add(editIcon!!)
            }

            binding.stickerView.setIcons(icons)

            val currentSticker = binding.stickerView.currentSticker
            if (currentSticker != null) {
                // The new item's id is the registry count before this sticker's CropRange is
                // added, or 0 when there is no registry; it starts at 0 and lasts
                // getStickerDuration().
                val t = (currentSticker as TextSticker).text?.let {
                    StickerItem(obtainItemRegistry()?.count() ?: 0, it, 0, getStickerDuration())
                }

                if (t != null) {
                    // The item is kept in stickerItems and in the text adapter, and its timing
                    // goes into the registry, so later lookups by id find it.
                    stickerItems.add(t)
                    val controller = stickerController
                    controller.items.add(t)
                    controller.selectedItem = t
                    // With two rows and row 0 selected, from is 0 and the new selection is 2; row
                    // 0 is redrawn without its highlight and row 2 is reported as inserted.
                    val from = controller.selectedPosition
                    controller.selectedPosition = controller.items.size - 1
                    controller.notifyItemChanged(from)
                    controller.notifyItemRangeInserted(controller.selectedPosition, 1)
                    val itemService = obtainItemRegistry()
                    if (itemService != null) {
                        itemService.items.add(CropRange(currentSticker, 0, getStickerDuration(), 1))
                    }

                    selectStickerAt(t.id, false)
                    try {
                        // In text mode 8 the new item's crop view also shows the current playback
                        // progress.
                        if (toolMode == 8) {
                            val last = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
                            val cropTimeView = last.findViewById<CropVideoTimeView>(R.id.cropTimeViewInText)
                            if (cropTimeView != null) {
                                cropTimeView.setShowCurrentProgress(true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Editing an existing sticker updates both text and rawText and rebuilds its layout in
            // place.
            textItem.text = text
            textItem.rawText = text
            textItem.updateLayout()
            binding.stickerView.invalidate()
        }
    }

    override fun onCancelled() {
        // Intentionally empty
    }

    override fun onToolSelected(index: Int, textItem: TextSticker?) {
        // Intentionally empty
    }

    override fun onApplied() {
        // Intentionally empty
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results that were cancelled or failed are ignored for both request codes.
        if (resultCode != RESULT_OK) return

        if (requestCode == 1001) {
            if (intent != null) {
                // The picked clip comes back in a bundle under the picker's key and is stored
                // before the player is prepared at the subclass's music start time.
                val music = intent.getBundleExtra("bundle")?.getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY") as AudioClip
                selectedMusic = music

                musicListener?.prepare(music, getMusicStartTime())

                updateMusicInfo()
            }
        } else if (requestCode == vipRequestCode) {
            try {
                // After a VIP purchase result the plain overlay is removed first, so the VIP
                // overlay, if any, is the last child whose imageVip badge is hidden.
                removeOverlayView()
                if (hasVipOverlay) {
                    val child = binding.rootLayout.getChildAt(binding.rootLayout.childCount - 1)
                    val imageVip = child.findViewById<View>(R.id.imageVip)
                    imageVip?.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun initViews() {
        // Without menu items from the subclass, each menu child is a quarter of the screen wide,
        // for example 1080 / 4 = 270 px.
        if (!hasMenuItems()) {
            val count = binding.menuItemContainer.childCount
            for (index in 0..<count) {
                binding.menuItemContainer.getChildAt(index).layoutParams.width = resources.displayMetrics.widthPixels / 4
            }
        }

        initPreview()
        val screenWidth = resources.displayMetrics.widthPixels
        val context = VideoMakerApplication.getAppContext()
        val screenHeight = context.resources.displayMetrics.heightPixels
        val appScreenWidth = context.resources.displayMetrics.widthPixels.toFloat()

        // Shrinks the square preview when the screen is too short for it
        val availableHeight = screenHeight - context.resources.displayMetrics.density * 356
        val scale = if (availableHeight < appScreenWidth) {
            availableHeight / appScreenWidth
        } else {
            1.0f
        }
        val scaledWidth = (screenWidth * scale).toInt()
        binding.stickerContainer.layoutParams.width = scaledWidth
        binding.stickerContainer.layoutParams.height = scaledWidth
        binding.changeMusicTools.setOnClickListener(ToolbarBackClickListener(this, 0))
        binding.changeStickerTools.setOnClickListener(StickerDialogClickListener(this, 0))
        binding.changeTextTools.setOnClickListener(StickerToolsClickListener(this, 0))
        setupMenu()

        // The second constructor argument differs for each icon and is passed unchanged to
        // TouchableDrawableSticker.
        deleteIcon = TouchableDrawableSticker(ContextCompat.getDrawable(this, R.drawable.icon_delete), 0).apply {
            listener = StickerDeleteAction()
        }

        resizeIcon = TouchableDrawableSticker(ContextCompat.getDrawable(this, R.drawable.icon_resize), 3).apply {
            listener = StickerTouchHandler()
        }

        TouchableDrawableSticker(ContextCompat.getDrawable(this, R.drawable.icon_flip), 2).apply {
            listener = StickerFlipAction()
        }

        // Tapping the edit icon goes through a tap detector to StickerSelectListener, which
        // reopens the selected sticker.
        editIcon = TouchableDrawableSticker(ContextCompat.getDrawable(this, R.drawable.icon_edit), 1).apply {
            val detector = StickerTapDetector()

            detector.listener = StickerSelectListener(this@BaseVideoMaker)
            listener = detector
        }

        // Posted so PreviewTask runs after the sticker view has been laid out.
        binding.stickerView.post(PreviewTask(this, 0))
        binding.stickerView.setOnStickerOperationListener(StickerListener(this))

        if (isProUser) {
            binding.layoutBannerAd.visibility = View.GONE
        } else {
            val displayMetrics = DisplayMetrics().apply {
                windowManager.defaultDisplay.getMetrics(this)
            }
            val screenWidthPx = displayMetrics.widthPixels.toFloat()
            // The adaptive banner takes a width in dp, for example 1080 px / 3 = 360; the loading
            // label gets the full pixel width and the banner height so the space is reserved
            // before the ad loads.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (screenWidthPx / displayMetrics.density).toInt())
            val adContainerParams = binding.textAdLoading.layoutParams
            adContainerParams.width = screenWidthPx.toInt()
            adContainerParams.height = adSize.getHeightInPixels(this)
            binding.textAdLoading.invalidate()
            BannerAd(this, binding.layoutBannerAd, null).apply {
                listener = PlayerVisibilityListener(this@BaseVideoMaker)
                adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741")
                loadAd()
            }
        }
    }

    /**
     * Back is handled in order: hide the keyboard, drop the plain overlay, then a VIP overlay ends
     * handling, then the sort screen, then any back stack entry, and only after that the exit
     * flow.
     */
    override fun handleBackPress() {
        hideKeyboard()

        if (hasOverlayView) {
            removeOverlayView()
        }

        if (hasVipOverlay) {
            removeVipOverlay()
            return
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment is SortImageFragment) {
            val application = application
            // The visit count is taken modulo the interval, 4 unless adConfig supplies
            // timeoutSeconds.
            var timeInterval = 4L

            if (application is VideoMakerApplication) {
                application.adConfig?.let {
                    timeInterval = it.timeoutSeconds
                }
            }

            val count = getSharedPreferences("video_maker_preference", 0).getInt("pref_count_activity", 0)
            val adMode = count % timeInterval.toInt()

            // The stored count advances only when its remainder is 0 or below interval minus one;
            // with interval 4, counts 0, 1 and 2 advance, while a count of 3 gives remainder 3 and
            // is not incremented.
            if (adMode == 0 || adMode < timeInterval - 1) {
                val adCount = count + 1
                val settings = getSharedPreferences("video_maker_preference", 0)
                settings.edit().putInt("pref_count_activity", adCount).apply()
            }

            supportFragmentManager.popBackStack()

            // After leaving the sort screen the subclass decides whether the pro banner is shown.
            if (shouldShowProBanner()) {
                showProBanner()
            }
            return
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }

        if (showExitDialog) {
            // Exit path: local region users finish at once; others get a dialog, and dismissing it
            // shows an interstitial before finishing when isNotVietnamese is true, or finishes
            // directly otherwise.
            if (AppUtils.isLocalRegion(this)) {
                finish()
            } else {
                val dialog = DialogFragmentBase(this, object : DialogFragmentBase.DialogDismissListener {
                    override fun onDismiss() {
                        if (AppUtils.isNotVietnamese(this@BaseVideoMaker)) {
                            showInterstitialAd(adSize, true) { _ -> finish() }
                        } else {
                            finish()
                        }
                    }
                })
                dialog.show()
            }
        } else {
            showInterstitialAd(adSize, true) { _ -> finish() }
        }
    }

    /**
     * Hooks for the concrete screen; seekTo and getStickerDuration use the same units as the
     * registry's toStart and toEnd, since those values are passed straight through.
     */
    abstract fun initPreview()
    abstract fun setupMenu()
    abstract fun hasMenuItems(): Boolean
    abstract fun pausePlayback()
    abstract fun startPlayback()
    abstract fun isPlaying(): Boolean
    abstract fun seekTo(ms: Int)
    abstract fun getStickerDuration(): Int
    abstract fun getMusicStartTime(): Int
    abstract fun shouldShowProBanner(): Boolean
    abstract fun getFontNames(): ArrayList<String>

    companion object {
        const val placeholderIndex: Int = 0

        // Lazily creates the shared item registry
        private fun obtainItemRegistry(): ItemRegistry? {
            if (ItemRegistry.instance == null) {
                synchronized(ItemRegistry::class.java) {
                    if (ItemRegistry.instance == null) {
                        ItemRegistry.instance = ItemRegistry()
                    }
                }
            }
            return ItemRegistry.instance
        }

        @JvmStatic
        fun resetPlayButton(maker: BaseVideoMaker, view: View) {
            maker.run {
                val imageView = view.findViewById<ImageView>(R.id.buttonPlayAndPause)

                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_play)
                    pausePlayback()
                }
            }
        }

        @JvmStatic
        fun bindCropTimeView(maker: BaseVideoMaker, index: Int, seek: Boolean) {
            maker.run {
                val toolsActionChild = binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
                setCropSeekDisabled(false)
                val tool = obtainItemRegistry()?.items?.get(index)

                if (tool != null) {
                    if (seek) {
                        seekTo(tool.toStart)
                    }

                    if (toolsActionChild != null) {
                        val cropTimeView = toolsActionChild.findViewById<CropVideoTimeView>(R.id.cropTimeView)
                        cropTimeView?.disableSeek = false
                        cropTimeView?.setTrimRange(tool.toStart, tool.toEnd)
                        cropTimeView?.onChangeListener = CropTimeListener(maker, toolsActionChild, tool, index)
                    }

                    hideToolsPanel()
                }
            }
        }
    }
}

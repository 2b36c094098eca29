/*
 * Builds a slideshow editor that turns a list of picked image paths into an OpenGL preview with
 * transitions, lookup filters, frame and effect overlays and background music, and gates premium
 * choices behind a pro banner or a rewarded ad. initPreview creates the GL view and renderer,
 * reads the paths from the launching intent and starts a background preload. Each picker adapter's
 * callback changes slideShowData or a selection field, then usually calls seekTo(0) and refreshUi.
 * seekTo pauses playback, shows the progress bar and hands the position to a background
 * SlideshowPositionUpdater thread. The premium selections live in selectedLut, transition,
 * selectedBackground and selectedOverlay; shouldShowProBanner reads them, and proUpdateReceiver
 * clears them once the user is pro.
 */
package com.beldarex.videomaker.ui.video_maker_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseVideoMaker
import com.beldarex.videomaker.custom_view.VideoControllerView
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView
import app.studio.list.BlurAdapter
import app.studio.list.FrameOverlayAdapter
import app.studio.list.ImageListAdapter
import app.studio.list.LookupFilterAdapter
import app.studio.list.ThumbnailAdapter
import app.studio.list.TransitionAdapter
import ads.RewardAdLoadingDialog as AdHelper
import ads.RewardEarnedListener
import ads.RewardedAdHolder
import ads.RewardedAdLoader
import ads.RewardedFullScreenCallback
import app.callbacks.DispatchRunnable2 as ActivityRunnable
import app.callbacks.ListenerAdapter
import app.callbacks.MultiClickListener
import app.callbacks.ToolClickListener
import app.clicks.ToolbarClickListener
import app.media.FileUtils
import app.binding.ImageVideoMakerBinding as ActivityBaseVideomakerBinding
import app.binding.MixedRootBinding as LayoutChangeTransitionToolsBinding
import app.binding.ToolbarBinding as LayoutHeaderBinding
import app.editor2.BackgroundClickListener
import app.editor2.DispatchClickListener
import app.theme.ThemeProvider
import app.renderer.ImageGLView
import app.renderer.ImageSlideRenderer
import app.ui.handlers.ToolbarMenuHandler
import app.clicks.StickerToolsClickListener as ActionClickListener
import app.imageslideshow.QualityChangedListener as ColorSelectListener
import app.imageslideshow.AskRateClickListener as ExitClickListener
import app.imageslideshow.MusicDialogClickListener as PreviewClickListener
import app.imageslideshow.RenderPreparer
import app.imageslideshow.ImageVideoTask as RenderRunnable
import app.imageslideshow.SlideshowPositionUpdater
import model.ClipSummary
import app.media2.AudioClip
import app.media2.LookupData
import app.media2.LookupType
import app.media2.NamedFlag
import music.MusicPlayerImpl
import app.language.onboarding.ActionClickListener as OnboardingActionClickListener
import app.ui.pick.ClickListener
import app.picker.ColorAdapter
import app.listener.ActionClickListener as NavigationClickListener
import app.listener.DialogActionRunnable
import slideshow.SlideData
import slideshow.SlideshowPlayer
import app.theme.ThemeSelection
import java.io.InputStream

/**
 * Editor screen built on BaseVideoMaker; it supplies the binding, preview setup, menu wiring and
 * the playback and seek hooks the base class calls.
 */
class ImageVideoMakerActivity : BaseVideoMaker() {

    lateinit var imageGLView: ImageGLView
    lateinit var slideRenderer: ImageSlideRenderer
    @JvmField
    var lastTimeMillis: Long = 0
    /**
     * Stays null until the background preload fills it, so every use below goes through a null
     * check before touching slides.
     */
    @JvmField var slideShowData: SlideshowPlayer? = null
    lateinit var colorAdapter: ColorAdapter
    lateinit var colorList: ArrayList<Int>
    @JvmField
    var selectedBackground = NamedFlag("", false)
    @JvmField
    var selectedOverlay = NamedFlag("", false)
    /**
     * Effect-overlay strength on a 0–255 alpha scale; it is reset to this default whenever a new
     * overlay is picked.
     */
    @JvmField
    var intensity = 91.5f
    /**
     * Live list of image paths from the intent; initPreview refills it, and getFontNames returns
     * this same list object rather than a copy.
     */
    @JvmField val imagePaths = arrayListOf<String>()
    @JvmField
    var timer: CountDownTimer? = null
    /**
     * Playback position passed to seekTo and returned by getMusicStartTime; progressController
     * maps list positions into this scale.
     */
    @JvmField
    var currentPosition = 0
    /**
     * True while the preview plays; pausePlayback2 returns early when it is false, so repeated
     * pauses are harmless.
     */
    @JvmField
    var playing = false
    /**
     * When set, the next startPlayback restarts from zero instead of resuming, and clears the flag
     * again.
     */
    @JvmField
    var restartPending = false
    @JvmField
    var optionsPending = false
    @JvmField
    var paused = false
    /**
     * Set by onRewardEarned and consumed by onAdDismissed, so the render starts only if the reward
     * callback came before the dismissal.
     */
    var rewardPending = false
    /**
     * Render position used once the rewarded ad is dismissed with a reward earned.
     */
    @JvmField
    var rewardPosition = 0
    /**
     * Raised by seekTo and at the start of initPreview, before the preload thread runs.
     */
    @JvmField
    var seekPending = false
    var progressDialog: AlertDialog? = null
    /**
     * Starts as the lookup named "NONE"; its selected flag is one of the premium checks in
     * shouldShowProBanner.
     */
    var selectedLut = ClipSummary(LookupData(1, "NONE", 0, ""))

    /**
     * Listens for the "key_update_pro" broadcast and, when the user is now pro, hides the banner
     * and clears every premium flag on the current selections and on each adapter item, so
     * shouldShowProBanner returns false afterwards.
     */
    var proUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Skips the update once the activity is finishing or destroyed, because binding and
            // the adapters must not be touched then.
            if (!this@ImageVideoMakerActivity.isFinishing() && !this@ImageVideoMakerActivity.isDestroyed()) {
                if (context != null && intent != null && intent.action.equals("key_update_pro")) {
                    if (this@ImageVideoMakerActivity.isProUser) {
                        binding.layoutBannerAd.visibility = View.GONE
                        selectedLut.selected = false
                        filterAdapter.items.forEach {
                            it.selected = false
                        }
                        filterAdapter.notifyDataSetChanged()
                        transition.reverse = false
                        transitionAdapter.items.forEach {
                            it.transition.reverse = false
                        }
                        transitionAdapter.notifyDataSetChanged()
                        selectedBackground.flag = false
                        backgroundAdapter.items.forEach {
                            it.flag = false
                        }
                        backgroundAdapter.notifyDataSetChanged()
                        selectedOverlay.flag = false
                        overlayAdapter.items.forEach {
                            it.flag = false
                        }
                        overlayAdapter.notifyDataSetChanged()

                        removeAdView()
                    }
                }
            }
        }
    }

    /**
     * List of the picked images; the listener given here does nothing, and setupMenu assigns
     * onItemSelected so that a selection seeks to that slide.
     */
    @JvmField
    val progressController: ImageListAdapter =
        ImageListAdapter(this, object : ImageListAdapter.SelectionListener {
            override fun onSelected(position: Int) {

            }
        })

    @JvmField
    var textStyle = ThemeSelection(null, 0, null, 7)
    /**
     * Transition currently shown; it starts as a random one and is replaced by the first slide's
     * transition after a pick in transitionAdapter.
     */
    @JvmField
    var transition = ThemeProvider.getTransition(ThemeProvider.ThemeType.RANDOM)
    /**
     * 1 means the "Random" entry was picked and 2 a fixed transition; a reversed transition counts
     * as premium only in mode 2.
     */
    var transitionMode = 1

    /**
     * Applies the picked transition to every slide. With "Random", each slide gets its own call to
     * ThemeProvider.getTransition(), so slides can differ; otherwise all slides share the picked
     * one.
     */
    val transitionAdapter = TransitionAdapter { item ->
        transitionMode = if (item.transition.displayName == "Random") 1 else 2
        slideShowData?.let { data ->
            val gsTransition = item.transition
            for (i in 0 until data.slides.size) {
                if (gsTransition.displayName == "Random") {
                    data.slides[i].gsTransition = ThemeProvider.getTransition()
                } else {
                    data.slides[i].gsTransition = gsTransition
                }
            }
        }
        // Takes the first slide's transition as the current one; with no slides the previous value
        // stays.
        if ((slideShowData?.slides?.size ?: 0) > 0) {
            transition = slideShowData?.slides?.get(0)?.gsTransition!!
        }
        // Restarts the preview from zero so the new transition is visible from the start, then
        // re-evaluates the pro banner.
        imageGLView.setTransition(item.transition)
        seekTo(0)
        refreshUi()
    }

    val backgroundAdapter = FrameOverlayAdapter(this, 0) { item ->
        selectedBackground = item
        Glide.with(this).load(Uri.parse("file:///android_asset/" + item.name))
            .into(binding.imageFrameOverlay)
        refreshUi()
    }

    /**
     * Effect-overlay picker (type 1); it loads into imageEffectOverlay and resets intensity to the
     * default before updateIntensity syncs the slider.
     */
    val overlayAdapter = FrameOverlayAdapter(this, 1) { item ->
        selectedOverlay = item
        Glide.with(this).load(Uri.parse("file:///android_asset/" + item.name))
            .into(binding.imageEffectOverlay)
        intensity = 91.5f
        updateIntensity()
        refreshUi()
    }

    /**
     * Picking a thumbnail pauses playback and restarts the preview from zero.
     */
    val thumbnailAdapter = ThumbnailAdapter {
        pausePlayback2()
        seekTo(0)
    }

    /**
     * Lookup-filter picker; it stores the lookup type on slideShowData and decodes its bitmaps
     * from assets under lut/<name>.jpg, then seeks to zero and shows or removes the pro banner.
     * Nothing happens to the slideshow while slideShowData is still null.
     */
    @JvmField val filterAdapter = LookupFilterAdapter(this, 0) { item ->
        selectedLut = item
        val currentSlide = thumbnailAdapter.selectedItem as SlideData?
        slideShowData?.apply {
            val lookupType = item.index
            this.lookupType = lookupType
            // Both the from and to lookup bitmaps are decoded from the same path, since both are
            // built from the one lookupType.
            val fromPath = "lut/" + LookupType.nameOf(lookupType) + ".jpg"
            val fromStream: InputStream = VideoMakerApplication.getAppContext().assets.open(fromPath)
            val fromBitmap: Bitmap = BitmapFactory.decodeStream(fromStream)
            fromLookupBitmap = fromBitmap
            val toPath = "lut/" + LookupType.nameOf(lookupType) + ".jpg"
            val toStream: InputStream = VideoMakerApplication.getAppContext().assets.open(toPath)
            val toBitmap: Bitmap = BitmapFactory.decodeStream(toStream)
            toLookupBitmap = toBitmap
        }

        seekTo(0)

        if (shouldShowProBanner()) {
            showProBanner()
        } else {
            removeAdView()
        }
    }

    /**
     * Sets the picked item as playIcon on the slideshow and its playback controller, resets
     * frameIndex to zero, clears the colour selection and restarts from zero, so a blur choice and
     * a colour choice do not stay selected together.
     */
    @JvmField var colorPicker = BlurAdapter { item ->
        pausePlayback2()
        slideShowData?.let { data ->
            data.playIcon = item
            data.setTransitionType(1)
            data.playbackController?.let {
                it.playIcon = item
                it.quality = 0
            }
            data.frameIndex = 0
        }
        val previous = colorAdapter.selectedPosition
        colorAdapter.selectedPosition = -1
        colorAdapter.notifyItemChanged(previous)
        colorAdapter.notifyItemChanged(colorAdapter.selectedPosition)
        seekTo(0)
    }

    /**
     * Renderer callbacks arrive off the UI thread, so each one is posted with runOnUiThread before
     * it touches the activity.
     */
    @JvmField var slideListener: SlideshowPlayer.SlideshowListener = object : SlideshowPlayer.SlideshowListener {
        override fun onPlaybackFinished() {
            runOnUiThread(RenderRunnable(this@ImageVideoMakerActivity, 0))
        }

        override fun onSlideChanged() {
            runOnUiThread(ActivityRunnable(this@ImageVideoMakerActivity, 1))
        }
    }

    /**
     * Rewarded-ad flow: onAdShown puts up a loading dialog and suppresses other ads, onAdLoaded3
     * dismisses it and shows the ad, onRewardEarned marks the reward, and onAdDismissed starts the
     * render if a reward was earned.
     */
    val adCallback: RewardedAdLoader.RewardedAdListener = object : RewardedAdLoader.RewardedAdListener() {
        override fun onAdShown() {
            progressDialog = AdHelper.createRewardAdLoadingDialog(this@ImageVideoMakerActivity, object : AdHelper.LoadingCallback {
                override fun onCancel() {
                    // Marks the loader (isShowing) so a later onAdLoaded3 does not show the ad
                    // after the user cancelled.
                    RewardedAdHolder.loader?.isShowing = true
                    VideoMakerApplication.getInstance().isAdSuppressed = false
                }
            })
            VideoMakerApplication.getInstance().isAdSuppressed = true
        }

        override fun onRewardEarned() {
            rewardPending = true
        }

        override fun onAdImpression() {
            VideoMakerApplication.getInstance().isAdSuppressed = true
        }

        // Shows the ad only when asked to, when the loader is not already marked showing
        // (cancelling the dialog sets that mark) and when an ad is loaded.
        override fun onAdLoaded3(show: Boolean) {
            progressDialog?.dismiss()
            if (show) {
                val holder: RewardedAdLoader.RewardedAdListener? = adCallback
                val loader = RewardedAdHolder.loader
                loader?.also { iv ->
                    iv.mInterstitialAd?.setFullScreenContentCallback(RewardedFullScreenCallback(holder, iv))

                    if (!iv.isShowing && iv.mInterstitialAd != null) {
                        holder?.onAdImpression()
                        iv.mInterstitialAd!!.show(this@ImageVideoMakerActivity, RewardEarnedListener(holder, iv))
                    }
                }
            }
        }

        // Starts the render only after a reward; the third RenderPreparer argument is false, the
        // same slot startRender fills with fullHd. It then records the current time under
        // "pref_time_reward_full_hd" and clears rewardPending so a later dismissal cannot render
        // twice.
        override fun onAdDismissed() {
            if (this@ImageVideoMakerActivity.rewardPending) {
                val selectedPos = this@ImageVideoMakerActivity.rewardPosition

                showProgress()

                val preparer = RenderPreparer(
                    this@ImageVideoMakerActivity,
                    selectedPos,
                    false
                )
                val thread = Thread(preparer)
                thread.start()

                val context: Context = this@ImageVideoMakerActivity
                val currentTime = System.currentTimeMillis()
                context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putLong(
                        "pref_time_reward_full_hd",
                        currentTime
                    ).apply()

                this@ImageVideoMakerActivity.rewardPending = false
            }

            // Lifts the ad suppression whether or not a reward was earned.
            VideoMakerApplication.getInstance().isAdSuppressed = false
        }

        // Clears the suppression and the loading dialog, and tells the user the ad could not load.
        override fun onAdShowFailed() {
            VideoMakerApplication.getInstance().isAdSuppressed = false
            if (progressDialog != null) {
                progressDialog?.dismiss()
            }
            Toast.makeText(this@ImageVideoMakerActivity, this@ImageVideoMakerActivity.getString(R.string.can_not_load_ad), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    @JvmField
    val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ListenerAdapter(this@ImageVideoMakerActivity, 4)
        )

    /**
     * Shows the pro banner while any premium selection is active and removes it otherwise.
     */
    fun refreshUi() {
        if (shouldShowProBanner()) {
            showProBanner()
        } else {
            removeAdView()
        }
    }

    /**
     * Shows the progress bar, then prepares the render on a new background thread so the UI thread
     * stays free.
     */
    fun startRender(position: Int, fullHd: Boolean) {
        showProgress()
        Thread(RenderPreparer(this, position, fullHd)).start()
    }

    /**
     * Connects the seek bar to seekTo and each tool button to its click handler; the numeric
     * arguments choose the action inside each handler.
     */
    override fun setupMenu() {
        binding.videoControllerView.setOnChangeListener(object : VideoControllerView.OnChangeListener {
            override fun onSeek(progress: Int) {
                seekTo(progress)
            }

            override fun onSeekPercent(volume: Float) {

            }
        })

        imageGLView.setOnClickListener(PreviewClickListener(this, 0))

        binding.changeTextTools.setOnClickListener(ActionClickListener(this, 0))
        binding.changeDurationTools.setOnClickListener(
            OnboardingActionClickListener(
                this,
                1
            )
        )
        binding.changeFilterTools.setOnClickListener(ToolbarClickListener(this, 3))
        binding.changeRatio.setOnClickListener(ClickListener(this, 2))
        binding.changeFrameTools.setOnClickListener(ToolClickListener(this, 4))
        binding.changeEffectTools.setOnClickListener(MultiClickListener(this, 3))
        binding.changeBackground.setOnClickListener(BackgroundClickListener(this, 3))
        binding.changePhotoEditor.setOnClickListener(DispatchClickListener(this, 4))
        progressController.onItemSelected = { position: Int ->
            slideShowData?.let {
                // Each slide takes slideDuration plus transitionDuration, so the n-th item starts
                // at that sum times n; for example 2000 + 500 with n = 3 gives 7500.
                seekTo((it.slideDuration + it.transitionDuration) * position)
            }
        }
    }

    /**
     * Order matters here: music and toolbar first, then the GL view and renderer sharing the
     * current transition, then the image list. It finishes early when no images were passed,
     * before the receiver and tools are set up.
     */
    override fun initPreview() {
        val player = MusicPlayerImpl()
        musicListener = player
        player.attach(this)
        val defaultSongPath = FileUtils.getDefaultBgSoundPath(this)
        selectedMusic = AudioClip(
            defaultSongPath,
            FileUtils.getDefaultBgSoundPath(this),
            0L,
            166000L,
            getString(R.string.default_)
        )

        binding.headerView.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.headerView.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))

        binding.headerView.toolbar.menu.clear()
        binding.headerView.toolbar.inflateMenu(R.menu.menu_save_image)
        binding.headerView.toolbar.setOnMenuItemClickListener(ToolbarMenuHandler(this, 2))

        showExitDialog = true

        // The renderer is given to the GL view both as imageRenderer and through setRenderer, so
        // the activity and the GL thread reach the same instance.
        imageGLView = ImageGLView(this, null)
        slideRenderer = ImageSlideRenderer(transition)
        imageGLView.imageRenderer = slideRenderer
        imageGLView.setRenderer(slideRenderer)
        binding.slideGlViewContainer.addView(
            imageGLView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        showProgress()

        val imagePaths =
            intent.getStringArrayListExtra("extra_image_picked_list")
        // A missing or empty list leaves nothing to show, so the screen closes; the broadcast
        // receiver is then never registered.
        if (imagePaths == null || imagePaths.size < 1) {
            this@ImageVideoMakerActivity.finishAfterTransition()
            return
        }

        this.imagePaths.clear()
        this.currentPosition = 0
        this.imagePaths.addAll(imagePaths)

        progressController.setItems(this.imagePaths)

        // Loading runs on a background thread; seekPending is raised before it starts.
        this.seekPending = true
        val preloadSlide = DialogActionRunnable(this, 1)
        val thread = Thread(preloadSlide)
        thread.start()

        setToolMode(4)

        IntentFilter().apply {
            addAction("key_update_pro")
            // From Android 13 on, a runtime-registered receiver must state whether it is exported,
            // so the flag is passed only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(proUpdateReceiver, this, RECEIVER_EXPORTED)
            } else {
                registerReceiver(proUpdateReceiver, this)
            }
        }

        setCropSeekDisabled(true)

        setupTransitionTools()

        // Fills the colour picker from the color_design_picker resource array.
        val array = resources
            .getIntArray(R.array.color_design_picker)
        val listColor = array.toCollection(ArrayList<Int>())
        colorList = listColor
        colorAdapter = ColorAdapter(this, ColorSelectListener(this), true)
        colorAdapter.replaceItems(colorList)
    }

    override fun getMusicStartTime(): Int {
        return currentPosition
    }

    /**
     * Total slideshow duration, or -1 while the slideshow is not loaded.
     */
    override fun getStickerDuration(): Int {
        return slideShowData?.getTotalDuration() ?: -1
    }

    override fun getFontNames(): ArrayList<String> {
        return imagePaths
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    /**
     * True when a lookup filter is selected, a reversed transition is used in fixed mode
     * (transitionMode 2), or a premium frame or overlay is chosen.
     */
    override fun shouldShowProBanner(): Boolean {
        return this.selectedLut.selected || (transitionMode != 1 && transition.reverse) || selectedBackground.flag || selectedOverlay.flag
    }

    override fun pausePlayback() {
        pausePlayback2()
    }

    /**
     * A pending restart rewinds to zero and seeks there; otherwise playback resumes from the
     * current position.
     */
    override fun startPlayback() {
        if (restartPending) {
            currentPosition = 0
            restartPending = false
            seekTo(0)
        } else {
            resumePlayback()
        }
    }

    /**
     * A progress at or past the end resets playback to the first slide. Without a slideshow the
     * total is -1, so any progress, 0 included, takes the reset path.
     */
    fun onSeekChanged(progress: Int) {
        val pd = slideShowData?.getTotalDuration() ?: -1
        if (progress >= pd) {
            resetPlayback()
            return
        }
        seekTo(progress)
    }

    fun hideProgress() {
        binding.videoProgressBar.visibility = View.GONE
    }

    /**
     * Keeps the renderer, the music and the play icons in step on pause. In tool modes 7 and 8 the
     * open tool panel has its own play button, whose icon is switched too.
     */
    fun pausePlayback2() {
        if (!playing) {
            return
        }

        playing = false
        slideRenderer.themeRenderer?.pausePlayback()

        when (toolMode) {
            7 -> {
                getLastToolView().findViewById<ImageView>(R.id.buttonPlayAndPause)
                    ?.setImageResource(R.drawable.ic_play)
            }

            8 -> {
                getLastToolView().findViewById<ImageView>(R.id.buttonPlayAndPauseInText)
                    ?.setImageResource(R.drawable.ic_play)
            }
        }

        musicListener?.pause()
        binding.icPlay.visibility = View.VISIBLE
    }

    /**
     * Reverse of pausePlayback2, with no guard, so calling it while already playing repeats the
     * play calls on the renderer and music.
     */
    fun resumePlayback() {
        playing = true

        slideRenderer.themeRenderer?.resumePlayback()

        when (toolMode) {
            7 -> {
                getLastToolView().findViewById<ImageView>(R.id.buttonPlayAndPause)
                    ?.setImageResource(R.drawable.ic_pause)
            }

            8 -> {
                getLastToolView().findViewById<ImageView>(R.id.buttonPlayAndPauseInText)
                    ?.setImageResource(R.drawable.ic_pause)
            }
        }
        musicListener?.play()
        binding.icPlay.visibility = View.GONE
    }

    /**
     * Rewinds to the first slide, reloading its from and to bitmaps and its transition; this
     * assumes slides is not empty, since slides[0] is read directly.
     */
    fun resetPlayback() {
        pausePlayback2()
        slideShowData?.let {
            it.currentSlideId = 1L
            it.transition = it.slides[0].gsTransition
            val cs = it.slides[0]
            it.fromBitmap = it.loadSlideBitmap(cs.fromImagePath, this)
            it.toBitmap = it.loadSlideBitmap(cs.toImagePath, this)
            it.currentSlideId = cs.id
            it.currentSlideIndex = 0
        }

        slideRenderer.restart()
        seekTo(0)
        currentPosition = 0
        musicListener?.reset()
    }

    /**
     * Central seek path: it raises the pending flags, pauses, tells the frame listener a seek is
     * coming, moves the theme video to the matching point, then computes the new frame on a
     * background thread while the progress bar shows.
     */
    override fun seekTo(position: Int) {
        seekPending = true
        optionsPending = true

        pausePlayback2()
        slideRenderer.frameListener?.setSeekPending(true)
        currentPosition = position

        slideRenderer.themeRenderer?.let {
            try {
                // For example, a position of 7500 against a theme length of 3000 seeks the theme
                // video to 1500.
                if (position == 0) {
                    it.mediaPlayer?.seekTo(0)
                } else {
                    // pendingFrames is the looping theme video's length in ms; a length of 0
                    // throws here and is ignored.
                    it.mediaPlayer?.seekTo(position % it.pendingFrames)
                }
            } catch (ignored: Exception) {
            }
        }

        showProgress()

        // A seek to zero also resets the slide index here, before the background update starts.
        if (position == 0) {
            slideShowData?.currentSlideIndex = 0
        }

        val ph = SlideshowPositionUpdater(this, position)
        val thread = Thread(ph)
        thread.start()
    }

    /**
     * The pro dialog view is taken to be the last child of rootLayout, so it is removed by index
     * only while proDialogShown says one was added; any failure is printed and ignored.
     */
    fun removeAdView() {
        try {
            if (proDialogShown) {
                val i = binding.rootLayout.childCount - 1
                binding.rootLayout.removeViewAt(i)
                proDialogShown = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Premium only when the application is a VideoMakerApplication whose ad config reports
     * isPremium true; a null config counts as not premium.
     */
    fun isPremium(): Boolean {
        val app = application
        return app is VideoMakerApplication && app.adConfig?.isPremium == true
    }

    /**
     * Inflates the layout and looks up every required view by ID, throwing a NullPointerException
     * that names the resource when one is missing, then builds the binding with the root passed as
     * both the root and its layout field.
     */
    override fun createBinding(): ActivityBaseVideomakerBinding {
        val view = layoutInflater.inflate(R.layout.activity_base_videomaker, null, false)
        val rootLayout = view as ConstraintLayout

        fun missingView(id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        val changeBackground = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeBackground)
            ?: throw missingView(R.id.changeBackground)
        val changeDurationTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeDurationTools)
            ?: throw missingView(R.id.changeDurationTools)
        val changeEffectTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeEffectTools)
            ?: throw missingView(R.id.changeEffectTools)
        val changeFilterTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeFilterTools)
            ?: throw missingView(R.id.changeFilterTools)
        val changeFrameTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeFrameTools)
            ?: throw missingView(R.id.changeFrameTools)
        val changeMusicTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeMusicTools)
            ?: throw missingView(R.id.changeMusicTools)
        val changePhotoEditor = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changePhotoEditor)
            ?: throw missingView(R.id.changePhotoEditor)
        val changeRatio = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeRatio)
            ?: throw missingView(R.id.changeRatio)
        val changeRecordTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeRecordTools)
            ?: throw missingView(R.id.changeRecordTools)
        val changeStickerTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeStickerTools)
            ?: throw missingView(R.id.changeStickerTools)
        val changeTextTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeTextTools)
            ?: throw missingView(R.id.changeTextTools)
        val changeTransitionTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.changeTransitionTools)
            ?: throw missingView(R.id.changeTransitionTools)
        val createSlideShowToolsContainer =
            ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.createSlideShowToolsContainer)
                ?: throw missingView(R.id.createSlideShowToolsContainer)
        val fullScreenOtherLayoutContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.fullScreenOtherLayoutContainer)
                ?: throw missingView(R.id.fullScreenOtherLayoutContainer)
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.headerView)
            ?: throw missingView(R.id.headerView)
        val header = LayoutHeaderBinding.bind(headerView)
        val icPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icPlay)
            ?: throw missingView(R.id.icPlay)
        val icTransition = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_transition)
            ?: throw missingView(R.id.ic_transition)
        val imageEffectOverlay = ViewBindings.findChildViewById<ImageView>(view, R.id.imageEffectOverlay)
            ?: throw missingView(R.id.imageEffectOverlay)
        val imageFrameOverlay = ViewBindings.findChildViewById<ImageView>(view, R.id.imageFrameOverlay)
            ?: throw missingView(R.id.imageFrameOverlay)
        val layoutBannerAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_banner_ad)
            ?: throw missingView(R.id.layout_banner_ad)
        val mainContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.main_container)
            ?: throw missingView(R.id.main_container)
        val mainContainerAll = ViewBindings.findChildViewById<FrameLayout>(view, R.id.main_container_all)
            ?: throw missingView(R.id.main_container_all)
        val menuItemContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.menuItemContainer)
            ?: throw missingView(R.id.menuItemContainer)
        val otherLayoutContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.otherLayoutContainer)
            ?: throw missingView(R.id.otherLayoutContainer)
        val slideBgPreview = ViewBindings.findChildViewById<View>(view, R.id.slideBgPreview)
            ?: throw missingView(R.id.slideBgPreview)
        val slideGlViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.slideGlViewContainer)
            ?: throw missingView(R.id.slideGlViewContainer)
        val stickerContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.stickerContainer)
            ?: throw missingView(R.id.stickerContainer)
        val stickerView = ViewBindings.findChildViewById<StickerView>(view, R.id.stickerView)
            ?: throw missingView(R.id.stickerView)
        val textAdLoading = ViewBindings.findChildViewById<TextView>(view, R.id.text_ad_loading)
            ?: throw missingView(R.id.text_ad_loading)
        val toolsAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolsAction)
            ?: throw missingView(R.id.toolsAction)
        val videoControllerView = ViewBindings.findChildViewById<VideoControllerView>(view, R.id.videoControllerView)
            ?: throw missingView(R.id.videoControllerView)
        val videoGlViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.videoGlViewContainer)
            ?: throw missingView(R.id.videoGlViewContainer)
        val videoProgressBar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.videoProgressBar)
            ?: throw missingView(R.id.videoProgressBar)
        val viewChain = ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_chain)
            ?: throw missingView(R.id.view_chain)

        return ActivityBaseVideomakerBinding(
            rootLayout, rootLayout, changeBackground,
            changeDurationTools, changeEffectTools, changeFilterTools, changeFrameTools,
            changeMusicTools, changePhotoEditor, changeRatio, changeRecordTools,
            changeStickerTools, changeTextTools, changeTransitionTools, createSlideShowToolsContainer,
            fullScreenOtherLayoutContainer, header, icPlay, icTransition, imageEffectOverlay,
            imageFrameOverlay, layoutBannerAd, mainContainer, mainContainerAll,
            menuItemContainer, otherLayoutContainer, slideBgPreview, slideGlViewContainer,
            stickerContainer, stickerView, textAdLoading, toolsAction,
            videoControllerView, videoGlViewContainer, videoProgressBar, viewChain
        )
    }

    /**
     * Inflates the transition tools panel, shows it in the tools area, fills its horizontal list
     * from transitionAdapter, and scrolls to the position that selectTransition reports for the
     * current transition and mode.
     */
    fun setupTransitionTools() {
        val view = View.inflate(
            this,
            R.layout.layout_change_transition_tools,
            null
        )

        fun missingView(id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        val gsTransitionListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.gsTransitionListView)
            ?: throw missingView(R.id.gsTransitionListView)
        val ivExit = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_exit)
            ?: throw missingView(R.id.iv_exit)
        val viewExit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_exit)
            ?: throw missingView(R.id.view_exit)
        val rootLayout = view as ConstraintLayout
        val toolBinding = LayoutChangeTransitionToolsBinding(rootLayout, gsTransitionListView, ivExit, viewExit)
        showToolsView(rootLayout)

        gsTransitionListView.setHasFixedSize(true)
        gsTransitionListView.setAdapter(transitionAdapter)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed layout.
        gsTransitionListView.setLayoutManager(LinearLayoutManager(this, 0, false))

        transitionAdapter.selectTransition(transition, transitionMode) {
            gsTransitionListView.scrollToPosition(it)
        }

        ivExit.setOnClickListener(ExitClickListener(this, toolBinding, 0))
    }

    fun showProgress() {
        binding.videoProgressBar.visibility = View.VISIBLE
    }

    /**
     * Unregistering sits in a try block because the receiver is not registered when initPreview
     * finished early with no images. The theme video's media player is released before the base
     * teardown.
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(proUpdateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timer?.cancel()
        slideRenderer.themeRenderer?.mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * Pauses the GL surface and playback together; onResume restarts only the surface, so playback
     * stays paused until the user resumes it.
     */
    override fun onPause() {
        super.onPause()
        imageGLView.onPause()
        pausePlayback2()
    }

    override fun onResume() {
        super.onResume()
        imageGLView.onResume()
    }

    /**
     * Acts only in tool mode 3, where the intensity panel is the last child of toolsAction. The
     * slider maps intensity with (intensity - 50) * 100 / 205; the default 91.5 gives 41.5 * 100 /
     * 205 ≈ 20, shown as "20%". The overlay alpha is intensity / 255, about 0.36.
     */
    fun updateIntensity() {
        if (toolMode != 3) {
            return
        }

        try {
            val intensityTools =
                binding.toolsAction.getChildAt(binding.toolsAction.childCount - 1)
            val progress = (intensity - 50) * 100 / 205
            intensityTools.findViewById<SeekBar?>(R.id.seekbarIntensity)?.setProgress(progress.toInt())
            intensityTools.findViewById<TextView?>(R.id.textIntensity)
                ?.setText("${progress.toInt()}%")
            binding.imageEffectOverlay.alpha = intensity * 1.0f / 255
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasMenuItems(): Boolean {
        return true
    }

    companion object {
        // The list position the editor's tools start from, as BaseVideoMaker.placeholderIndex.
        const val defaultPosition: Int = 0
    }
}

/*
 * Lets the user browse device media by folder in a three-column grid and collect picks into a
 * reorderable horizontal strip; a few modes instead act on one tapped item. initViews reads the
 * launch extras into mediaType, videoActionKind, editorMode and initialPhotos, wires both
 * adapters, the folder list, the pro broadcast receiver and the banner, then loads media on an IO
 * coroutine. Grid taps go through mediaCountAdapter's callback, which probes a video with FFmpeg,
 * opens the photo editor behind an interstitial, or adds to pickedImageAdapter under the free-user
 * cap. The strip's remove callback undoes an add and keeps each grid item's count in step. Back
 * navigation closes the overlay, then pops fragments, and otherwise updates exit counters in
 * shared preferences before finishing.
 */
package com.beldarex.videomaker.ui.pick_media

import adapter.FolderAdapter
import app.studio.list.ItemMoveCallback
import adapter.MediaAdapter
import adapter.PickedMediaAdapter
import ads.BannerAd as BannerAdHelper
import ads.BannerAdListener
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorActivity
import app.listener.EditorMode as TypeEdit
import com.google.ads.mediation.admob.AdMobAdapter
import app.clicks.StringCallback as ExecuteCallback
import app.media2.MediaData as MediaItem
import databinding.ActivityPickMediaBinding
import app.binding.PremiumDialogBinding as DialogUpgradeProToUnlockImageBinding
import dialog.ConfirmDialog
import app.videotrim.TrimVideoFragment as EditingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FilePath as PickedMedia
import app.ui.handlers.AudioMixFragment as PreviewFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import app.ui.pick.fetchMediaSuspend
import app.ui.pick.initFolderSuspend
import com.beldarex.videomaker.ui.premium.PremiumActivity
import app.media.AppUtils
import app.media.FFmpegRun as FFmpegTask
import java.util.Collections
import java.util.UUID
import app.listener.MediaSelectedListener
import app.clicks.ToolbarClickListener

class SelectMediaActivity : BaseActivity2<ActivityPickMediaBinding>() {

    companion object {
        /**
         * Fallback for the index extra when the launching intent does not carry it.
         */
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun start(activity: Activity, videoActionKind: Int) {
            val intent = Intent(activity, SelectMediaActivity::class.java)
            intent.putExtra("MediaKind", "VIDEO")
            // The action kind travels as its name
            intent.putExtra("VideoActionKind", VideoActionKind.values()[videoActionKind - 1].name)
            activity.startActivity(intent)
        }
    }

    /**
     * 1 means video and 2 means images, as the counter text and title choices show; it starts as
     * images until initViews reads the extras.
     */
    @JvmField var mediaType: Int = 2
    /**
     * 1-based position in VideoActionKind. In video mode, kinds 2 and 5 make the grid
     * single-select and send taps to the FFmpeg probe instead of the strip.
     */
    var videoActionKind: Int = 1
    private var editorMode: TypeEdit = TypeEdit.NONE
    @JvmField var isAddImage: Boolean = false
    /**
     * Read from the intent in initViews; 1003 and 1005 pick the preloaded-list branches, and -1
     * (absent) falls through to the MediaKind and VideoActionKind extras.
     */
    @JvmField var startPosition = -1
    /**
     * Paths from the launching intent that are placed in the strip before the user picks anything.
     */
    private val initialPhotos = ArrayList<String>()
    /**
     * Set only while the upgrade overlay is attached; it keeps the overlay from being inflated
     * twice and lets back press and removeUpgradeDialog know the overlay is the container's last
     * child.
     */
    private var isUpgradeDialogShown: Boolean = false
    @JvmField var preparingDialog: AlertDialog? = null

    var folderAdapter: FolderAdapter? = null
    @JvmField var coroutineJob: Job? = null
    @JvmField var preparing: Boolean = false
    @JvmField var index = DEFAULT_INDEX


    private val proUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts that arrive while the activity is finishing or destroyed are dropped, so
            // the binding is not touched after teardown.
            if (isFinishing || isDestroyed || context == null || intent == null) return
            // Only acts when isProUser already reads true at delivery; it hides the banner and
            // closes the 60-item overlay so a new pro user can keep picking.
            if (intent.action == "key_update_pro" && isProUser) {
                mBinding.layoutBannerAd.visibility = View.GONE
                removeUpgradeDialog()
            }
        }
    }

    override fun createBinding() = ActivityPickMediaBinding.inflate(layoutInflater)

    private fun removeUpgradeDialog() {
        try {
            if (isUpgradeDialogShown) {
                // The overlay was inflated with attachToRoot into mainContainerAll, which makes it
                // the last child; this removal depends on no other view being appended after it.
                mBinding.mainContainerAll.removeViewAt(mBinding.mainContainerAll.childCount - 1)
                isUpgradeDialogShown = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        startPosition = intent.getIntExtra("com.beldarex.video.photoslideshow.videomaker.action_add_more_image", -1)
        index = intent.getIntExtra("com.beldarex.video.photoslideshow.videomaker.extra_index_add_image", DEFAULT_INDEX)
        // The strip area is sized from screen width: for a 1080 px wide screen it is the _70sdp
        // dimension plus 216 px.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        mBinding.viewSelected.layoutParams = mBinding.viewSelected.layoutParams.apply {
            height = (resources.getDimension(R.dimen._70sdp) + screenWidth / 5).toInt()
        }
        mBinding.viewSelected.requestLayout()
        when (startPosition) {
            // Adding more images to an existing list: image mode, the given paths preloaded, and
            // the exit button routed through handleBackPress.
            1003 -> {
                isAddImage = true
                mediaType = 2
                val selectedPhotos = intent.getStringArrayListExtra("com.beldarex.video.photoslideshow.videomaker.list-photo")
                selectedPhotos?.let { initialPhotos.addAll(it) }
            }

            // Video mode with the given paths preloaded; editorMode stays NONE and videoActionKind
            // stays 1.
            1005 -> {
                mediaType = 1
                val selectedPhotos = intent.getStringArrayListExtra("com.beldarex.video.photoslideshow.videomaker.list-photo")
                selectedPhotos?.let { initialPhotos.addAll(it) }
            }
            else -> {
                // No recognised startPosition: the MediaKind extra decides the type, and without
                // "VIDEO" mediaType keeps its default of 2.
                if (intent.getStringExtra("MediaKind") == "VIDEO")
                    mediaType = 1
                val videoActionString = intent.getStringExtra("VideoActionKind")
                when (mediaType) {
                    1 -> {
                        if (videoActionString != null) {
                            // An action name that is not a VideoActionKind constant makes valueOf
                            // throw IllegalArgumentException.
                            videoActionKind = VideoActionKind.valueOf(videoActionString).ordinal + 1
                            if (videoActionKind == 2 || videoActionKind == 5 || videoActionKind == 4) {
                                mBinding.viewSelected.visibility = View.GONE
                            }
                        }
                    }
                    2 -> {
                        // In image mode the caller must pass ImageActionKind; without it the
                        // non-null cast fails and initViews throws.
                        editorMode =
                            intent.getSerializableExtra("ImageActionKind") as TypeEdit
                    }
                }
            }
        }
        val themePath = intent.getStringExtra("themePath")
        mBinding.mediaPickedListView.let {
            it.adapter = pickedImageAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Each move reported during a drag swaps the two positions in the adapter's backing
            // list and announces the move, so the list order follows what the user sees.
            val itemHelper = ItemTouchHelper(ItemMoveCallback { from, to ->
                Collections.swap(pickedImageAdapter.items, from, to)
                pickedImageAdapter.notifyItemMoved(from, to)
            })
            itemHelper.attachToRecyclerView(it)
            pickedImageAdapter.itemTouchHelper = itemHelper
        }
        // The strip stays hidden until at least one item is in it; the loop below shows it for the
        // first preloaded path.
        mBinding.viewSelected.visibility = View.GONE
        // For each preloaded path the strip scrolls to its last item and the counter is rebuilt,
        // so both end on the full preloaded count.
        initialPhotos.forEach {
            pickedImageAdapter.addItem(PickedMedia(it))
            mBinding.viewSelected.visibility = View.VISIBLE
            mBinding.mediaPickedListView.smoothScrollToPosition(pickedImageAdapter.itemCount - 1)
            updateCounterText()
        }
        val folderAdapter = FolderAdapter()
        this.folderAdapter = folderAdapter
        // Choosing a folder closes the folder list and loads that folder's media on the Default
        // dispatcher.
        folderAdapter.onFolderClick = {
            mBinding.rvFolder.visibility = View.GONE
            // The grid shows the chosen album, newest first, its name in the header.
            lifecycleScope.launch(Dispatchers.Default) { initFolderSuspend(it, this@SelectMediaActivity) }
        }
        mBinding.rvFolder.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvFolder.adapter = folderAdapter
        mBinding.rvImages.let {
            it.adapter = mediaCountAdapter
            // Three columns, and every cell takes exactly one span, so no item ever spans a whole
            // row.
            it.layoutManager = GridLayoutManager(it.context, 3, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 1
                }
            }
        }
        // These modes pick a single item
        if (mediaType == 2 && editorMode == TypeEdit.PHOTO_EDITOR
            || mediaType == 1 && videoActionKind == 2
            || mediaType == 1 && videoActionKind == 5
        ) {
            // With multi-select off the grid's callback handles one tapped item rather than
            // building a list.
            mediaCountAdapter.isMultiSelect = false
        }
        val filter = IntentFilter()
        filter.addAction("key_update_pro")
        // Android 13 and later require an explicit export flag when a receiver is registered at
        // runtime; older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(proUpdateReceiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(proUpdateReceiver, filter)
        }
        val title = if (mediaType == 2) getString(R.string.select_image) else getString(R.string.select_video)
        // In add-image mode the exit button goes through handleBackPress so an open overlay or
        // fragment is closed first; otherwise the activity finishes directly.
        mBinding.ivExit.setOnClickListener {
            if (isAddImage) {
                handleBackPress()
            } else {
                finish()
            }
        }
        mBinding.layoutShowFolder.setOnClickListener {
            mBinding.rvFolder.visibility =
                if (mBinding.rvFolder.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The same listener type and case number as handleSelectClick, so both paths confirm the
        // selection the same way.
        mBinding.startButton.setOnClickListener(ToolbarClickListener(this, 2))

        // Pro users get no banner at all; the receiver hides it too if the status changes while
        // this screen is open.
        if (isProUser) {
            mBinding.layoutBannerAd.visibility = View.GONE
        } else {
            windowManager.defaultDisplay.let { display ->
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                val widthPx = outMetrics.widthPixels.toFloat()
                // The adaptive banner takes its width in dp: 1080 px at density 2.625 gives 411
                // dp. The loading placeholder is given the banner's pixel height so the layout
                // does not shift, and onAdLoaded hides it.
                val adWidth = (widthPx / density).toInt()
                val bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
                mBinding.textAdLoading.layoutParams.let {
                    it.width = widthPx.toInt()
                    it.height = bannerSize.getHeightInPixels(this)
                }
                mBinding.textAdLoading.invalidate()
                val bannerAdHelper = BannerAdHelper(this, mBinding.layoutBannerAd, null)
                bannerAdHelper.onAdLoaded = {
                    mBinding.textAdLoading.visibility = View.GONE
                }
                // Collapsible banners stay on unless the application object and its adConfig are
                // both present and turn them off.
                var collapsibleEnabled = true
                val app = videoMakerApplication
                if (app != null) {
                    val adConfig = app.adConfig
                    if (adConfig != null) {
                        collapsibleEnabled = adConfig.useCollapsibleBanner
                    }
                }
                // For the collapsible request, the AdMob network extras ask for a bottom
                // collapsible banner with a fresh random request id on each load; the other branch
                // loads through the helper's own loadAd.
                if (AppUtils.isNotVietnamese(this) && collapsibleEnabled) {
                    bannerAdHelper.adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741")
                    val adaptiveSize = bannerAdHelper.computeAdSize()
                    bannerAdHelper.adView.setAdSize(adaptiveSize)
                    val bundle = Bundle()
                    bundle.putString("collapsible", "bottom")
                    bundle.putString("collapsible_request_id", UUID.randomUUID().toString())
                    val builder = AdRequest.Builder()
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                    val adRequest = builder.build()
                    bannerAdHelper.adView.setAdListener(BannerAdListener(bannerAdHelper))
                    bannerAdHelper.adView.loadAd(adRequest)
                } else {
                    bannerAdHelper.adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741")
                    bannerAdHelper.loadAd()
                }
            }
        }
        // The folders and the grid are read from MediaStore off the main thread; the views are
        // filled on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchMediaSuspend(this@SelectMediaActivity)
        }
    }

    /** The start button's confirm (ToolbarClickListener case 2). */
    fun handleSelectClick() = ToolbarClickListener(this, 2).onClick(mBinding.startButton)

    fun updateCounterText() {
        // Builds text shaped like "<selected> (N) <type>" and colours only N white: if the base
        // part is 10 characters and N is "12", the span covers characters 10 to 12.
        val baseString = getString(R.string.selected) + " ("
        val count = pickedImageAdapter.itemCount.toString()
        val photoType = StringBuilder(") ").append(
            getString(if (mediaType == 1) R.string.video else R.string.photos)
        ).toString()
        val fullText = "$baseString$count$photoType"
        val spannableString = SpannableString(fullText)
        val highlightColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
        val startIndex = baseString.length
        val endIndex = startIndex + count.length
        spannableString.setSpan(highlightColor, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.numberMediaPicked.text = spannableString
    }

    /**
     * Runs once per grid tap with the tapped item. The lambda uses pickedImageAdapter, which is
     * declared below; it works because taps happen only after construction has assigned both
     * properties.
     */
    val mediaCountAdapter: MediaAdapter = MediaAdapter {
        if (mediaType == 1 && videoActionKind == 2 || mediaType == 1 && videoActionKind == 5) {
            // Probe the picked video before using it
            val command = arrayOf(
                "-i",
                it.filePath
            )
            // FFmpeg gets only an input and no output, and its result goes to
            // AudioPresenceCallback with this activity and the tapped item.
            FFmpegTask(
                command,
                ExecuteCallback(AudioPresenceCallback(this, it))
            ).execute()
        } else if (mediaType == 2 && editorMode == TypeEdit.PHOTO_EDITOR) {
            val media = it
            // The editor opens only once the interstitial step completes, and it is launched
            // through activityResultLauncher so an OK result is passed back to this activity's
            // caller.
            showInterstitialAd(adSize, true) {
                val editorIntent = Intent(this, PhotoEditorActivity::class.java)
                editorIntent.putExtra("extra_photo_path", media.filePath)
                editorIntent.putExtra("extra_photo_type", TypeEdit.PHOTO_EDITOR)
                activityResultLauncher.launch(editorIntent)
            }
        } else {
            // The strip is shown and the counter rebuilt even when the 60-item cap refused the
            // add, so they then just reflect the unchanged list.
            checkToShowUpgradeDialog(it)
            mBinding.viewSelected.visibility = View.VISIBLE
            mBinding.mediaPickedListView.smoothScrollToPosition(pickedImageAdapter.itemCount - 1)
            updateCounterText()
        }
    }

    val pickedImageAdapter: PickedMediaAdapter = PickedMediaAdapter {
        // Ignores -1 and positions outside the list, which can arrive when an item is removed
        // twice before the list updates.
        if (it != -1 && it < pickedImageAdapter.items.size && pickedImageAdapter.items.size != 0) {
            val path = pickedImageAdapter.items[it].path
            // Only the first grid item with the same path is decremented, and never below zero;
            // each copy of a path in the strip added one to that count and takes one away here.
            for (index in mediaCountAdapter.items.indices) {
                val temp = mediaCountAdapter.items[index]
                if (temp.filePath == path) {
                    if (temp.count > 0)
                        temp.count--
                    mediaCountAdapter.notifyItemChanged(index)
                    break
                }
            }
            updateCounterText()
            pickedImageAdapter.items.removeAt(it)
            pickedImageAdapter.notifyItemRangeRemoved(it, 1)
            if (pickedImageAdapter.itemCount < 1) {
                mBinding.viewSelected.visibility = View.GONE
            }
        }
        // Runs after the removal as well, so the text shows the reduced size even though the
        // earlier call counted the item still present.
        updateCounterText()
    }

    // The pro screen after a selection is offered only when the remote config asks for it.
    fun canShowPro(): Boolean = (application as? VideoMakerApplication)?.adConfig?.showProAtSave == true

    /**
     * Order matters: the overlay closes first, then a fragment on the back stack, and only then
     * does the activity finish.
     */
    override fun handleBackPress() {
        if (isUpgradeDialogShown) {
            removeUpgradeDialog()
            isUpgradeDialogShown = false
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
            // The trim and audio fragments pop directly when AppUtils.isLocalRegion is true;
            // elsewhere a confirm dialog and an interstitial come before the pop.
            if (fragment is EditingFragment || fragment is PreviewFragment) {
                if (AppUtils.isLocalRegion(this)) {
                    popFragment()
                } else {
                    ConfirmDialog(this, object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            showInterstitialAd(adSize, true) {
                                popFragment()
                            }
                        }
                    }).show()
                }
            } else {
                popFragment()
            }
        } else {
            val check = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).getBoolean("key_has_file_saved", false)
            // Falls back to 4 when adConfig or its value is missing. A value of 0 would make the
            // modulo below throw ArithmeticException.
            val showAds = (application as? VideoMakerApplication)?.adConfig?.timeoutSeconds ?: 4L
            // Once a file has been saved, the first exit shows an interstitial and records that;
            // later exits only update the activity counter.
            if (check) {
                val isShowed = (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).getBoolean("pref_ad_exit_select_media_showed", false)
                if (isShowed) {
                    val countActivity = (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).getInt("pref_count_activity", 0)
                    // With showAds 4 the stored count goes 0, 1, 2, 3: remainders 0 to 2 pass the
                    // test, while 3 is neither 0 nor below 3, so the count then stays at 3.
                    val remainder = countActivity % showAds.toInt()
                    if (remainder == 0 || remainder < showAds - 1L) {
                        (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).edit().putInt("pref_count_activity", countActivity + 1).apply()
                    }
                    finish()
                } else {
                    showInterstitialAd(adSize, true) {
                        (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).edit().putBoolean("pref_ad_exit_select_media_showed", true).apply()
                        finish()
                    }
                }
            } else {
                // Without a saved file no interstitial is shown; the counter is updated under the
                // same rule and the activity finishes.
                val countActivity = (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).getInt("pref_count_activity", 0)
                val remainder = countActivity % showAds.toInt()
                if (remainder == 0 || remainder < showAds - 1L) {
                    (getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)).edit().putInt("pref_count_activity", countActivity + 1).apply()
                }
                finish()
            }
        }
    }

    private fun checkToShowUpgradeDialog(mediaInfo: MediaItem) {
        // Pro users have no cap. For everyone else an add goes through only while the strip holds
        // fewer than 60 items.
        if (VideoMakerApplication.getInstance().isProUser()) {
            pickedImageAdapter.addItem(PickedMedia(mediaInfo.filePath))
            mediaInfo.count++
        } else if (pickedImageAdapter.items.size >= 60) {
            // Free users are limited to 60 picked items
            if (!isUpgradeDialogShown) {
                isUpgradeDialogShown = true
                // attachToRoot true makes the overlay the container's last child, which is the
                // position removeUpgradeDialog removes.
                val view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_upgrade_pro_to_unlock_image,
                    mBinding.mainContainerAll,
                    true
                )
                val bindView = DialogUpgradeProToUnlockImageBinding.bind(view)
                runOnUiThread {
                    // A clickable background takes the touches, so taps do not reach the grid
                    // under the overlay.
                    bindView.bgBlack.isClickable = true
                }
                bindView.premiumButton.setOnClickListener {
                    removeUpgradeDialog()
                    isUpgradeDialogShown = false
                    updatePremium()
                }
                bindView.ivExitTrial.setOnClickListener {
                    removeUpgradeDialog()
                    isUpgradeDialogShown = false
                }
                // The content scales from half size and the dim background fades in; both 250 ms
                // animations start together.
                val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f)
                val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                val dialogAnimator = ObjectAnimator.ofPropertyValuesHolder(bindView.dialogContent, scaleX, scaleY)
                dialogAnimator.duration = 250
                dialogAnimator.start()
                val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                val backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(bindView.bgBlack, alpha)
                backgroundAnimator.duration = 250
                backgroundAnimator.start()
            }
        } else {
            pickedImageAdapter.addItem(PickedMedia(mediaInfo.filePath))
            // The grid item's count goes up with each add, matching the decrement in the strip's
            // remove callback.
            mediaInfo.count++
        }
    }

    /** The upgrade overlay's button: the paywall. */
    private fun updatePremium() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    private fun popFragment() {
        try {
            // Pops synchronously, so the fragment is gone before handleBackPress returns; any
            // exception finishes the activity instead.
            supportFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            finish()
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property so registration happens during construction, which the Activity
     * Result API requires. An OK result from the editor is passed on to the caller with its data,
     * and any other result leaves the picker open.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    // The purchase screen (TaskRunnable); coming back from it shows the picked images.
    val proLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MediaSelectedListener(this))

    override fun onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so the catch covers a teardown that happens before initViews registered it.
            unregisterReceiver(proUpdateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}

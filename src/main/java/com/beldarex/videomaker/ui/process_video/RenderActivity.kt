/*
 * Runs the rendering screen. onCreate reads a render type and a serialized model from the
 * launching intent, clears the stored export-complete flag and hands the model to RenderService
 * with an action string. Progress and completion arrive through the NotificationHelper callbacks,
 * which post their work to the UI thread. Completion ends in showExportComplete, which swaps the
 * progress views for the thumbnail, the path text and the share buttons. When the system recreates
 * the activity from saved state, it either leaves the screen alone while the service is still
 * running or rebuilds the finished state from shared preferences. The exportComplete flag decides
 * what back does, and videoPath feeds both playback and sharing.
 */
package com.beldarex.videomaker.ui.process_video

import app.crop.TextCropTimeAction
import ads.NativeAdHolder
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.callbacks.MultiCallback
import app.callbacks.MultiClickListener
import com.bumptech.glide.Glide
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.custom_view.RenderingProgressBar
import com.beldarex.videomaker.service.RenderService
import com.beldarex.videomaker.ui.HomeActivity
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity
import databinding.ActivityRenderBinding
import app.binding.AdLoadingBinding
import java.io.File
import kotlin.jvm.functions.Function1
import app.media.RateDialog
import model.ExportModel
import model.SlideshowProject
import notification.NotificationHelper
import app.render.ProgressUpdater
import app.render.RenderProgressListener
import app.render.RenderStopListener
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Also acts as the click listener for the share buttons and the play image, and is registered with
 * the application as its interstitial holder while it is between resume and stop.
 */
class RenderActivity : BaseActivity2<ActivityRenderBinding>(), NotificationHelper, View.OnClickListener {

    /**
     * Public accessor over the inherited binding; initViews, onClick and showExportComplete all
     * reach their views through it.
     */
    val renderBinding: ActivityRenderBinding
        get() = binding

    /**
     * File path of the exported video, or null while unknown. Every play or share action in
     * onClick returns without doing anything while it is null. After recreation it is restored
     * from pref_video_path_exported.
     */
    var videoPath: String? = null
    /**
     * Set to true by showExportComplete and by the restore path in onCreate; handleBackPress
     * branches on it.
     */
    var exportComplete = false
    /**
     * Kept so that showExportComplete can dismiss the stop-confirmation dialog if the render
     * finishes while the dialog is open.
     */
    var stopDialog: AlertDialog? = null

    /**
     * Inflates the layout without a parent and looks up each child by ID, in the same order as the
     * ActivityRenderBinding constructor arguments.
     */
    override fun createBinding(): ActivityRenderBinding {
        val view = layoutInflater.inflate(R.layout.activity_render, null, false)
        // Always holds the ID currently being looked up. When a lookup returns null and the run
        // block exits early, the exception below therefore names that exact view.
        var missingId = R.id.btn_share_fb
        // Binds every required child view; the first one not found is reported below
        run {
            missingId = R.id.btn_share_fb
            val btnShareFb = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.btn_share_insta
            val btnShareInsta = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.btn_share_message
            val btnShareMessage = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.btn_share_other
            val btnShareOther = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.btn_share_twitter
            val btnShareTwitter = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.btn_whatapps
            val btnWhatapps = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.imagePlay
            val imagePlay = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.imageThumbnail
            val imageThumbnail = ViewFinder.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.layout_ad
            // The ad placeholder is an included layout, so it is found as a plain View and wrapped
            // in its own binding instead of being cast.
            val layoutAdView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
            val layoutAd = AdLoadingBinding.bind(layoutAdView)
            missingId = R.id.main_container
            val mainContainer = ViewFinder.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@run
            missingId = R.id.progressBar
            val progressBar =
                ViewFinder.findChildViewById<View>(view, missingId) as RenderingProgressBar? ?: return@run
            missingId = R.id.textProgress
            val textProgress = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.textVideoPath
            val textVideoPath = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById<View>(view, missingId) as Toolbar? ?: return@run
            missingId = R.id.tv_export
            val tvExport = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_fb
            val tvFb = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_instagram
            val tvInstagram = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_other
            val tvOther = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_twitter
            val tvTwitter = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_whatapps
            val tvWhatapps = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.tv_youtube
            val tvYoutube = ViewFinder.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.viewComplete
            val viewComplete =
                ViewFinder.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.view_fb
            val viewFb = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_instagram
            val viewInstagram = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_progress
            val viewProgressLayout =
                ViewFinder.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.viewProgress
            val viewProgress =
                ViewFinder.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.viewRendering
            val viewRendering = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_share
            val viewShare = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_share_other
            val viewShareOther = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_twitter
            val viewTwitter = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_whatapps
            val viewWhatapps = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.view_youtube
            val viewYoutube = ViewFinder.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            // Returning from inside run leaves createBinding itself, so the throw below is reached
            // only after an early return@run.
            return ActivityRenderBinding(
                view as ConstraintLayout, btnShareFb, btnShareInsta, btnShareMessage,
                btnShareOther, btnShareTwitter, btnWhatapps, imagePlay, imageThumbnail,
                layoutAd, mainContainer, progressBar, textProgress, textVideoPath, toolbar,
                tvExport, tvFb, tvInstagram, tvOther, tvTwitter, tvWhatapps, tvYoutube,
                viewComplete, viewFb, viewInstagram, viewProgressLayout, viewProgress,
                viewRendering, viewShare, viewShareOther, viewTwitter, viewWhatapps, viewYoutube
            )
        }
        // getResourceName gives the full package:type/entry name of the failed ID, which makes the
        // crash message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system recreated the activity, so no new render is started
        // here and the screen is restored instead.
        if (savedInstanceState != null) {
            // Nothing to restore while the render service is still working
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var serviceRunning = false
            // On newer Android versions getRunningServices lists only the caller's own services;
            // that is enough here, because only RenderService is matched by class name.
            for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                if (RenderService::class.java.name == info.service.className) {
                    serviceRunning = true
                    break
                }
            }
            if (serviceRunning) return
            var prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            // Only a finished export restores anything. Otherwise the method returns and leaves
            // the progress views as laid out.
            if (prefs.getBoolean("pref_is_export_complete", false)) {
                exportComplete = true
                prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                videoPath = prefs.getString("pref_video_path_exported", null)
                // A finished flag with no stored path cannot fill the result screen, so the
                // activity closes instead.
                if (videoPath == null) {
                    finish()
                    return
                }
                showExportComplete()
            }
            return
        }
        intent.getBooleanExtra("extra_show_full_ad", false)
        // -1 is the default for a missing extra and closes the screen. Any value other than 0 or 1
        // matches no branch of the when, so nothing is started.
        val renderType = intent.getIntExtra("extra_render_type", -1)
        if (renderType == -1) {
            finish()
            return
        }
        when (renderType) {
            0 -> {
                val slideshow: SlideshowProject?
                if (Build.VERSION.SDK_INT >= 33) {
                    slideshow = intent.getSerializableExtra(
                        "extra_render_model",
                        SlideshowProject::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    slideshow =
                        intent.getSerializableExtra("extra_render_model") as SlideshowProject?
                }
                if (slideshow == null) {
                    finish()
                    return
                }
                val prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                // The flag is cleared before the service starts, so a later recreation does not
                // show the result of an earlier export.
                prefs.edit().putBoolean("pref_is_export_complete", false).apply()
                val startServiceIntent =
                    Intent(this, RenderService::class.java).apply {
                        // The action string selects the work the service does. The model travels
                        // under extra_export_model in both branches, although it arrives under
                        // extra_render_model.
                        action = "action_start_render_slideshow"
                        putExtra("extra_export_model", slideshow)
                    }
                startService(startServiceIntent)
            }

            1 -> {
                val exportModel: ExportModel?
                if (Build.VERSION.SDK_INT >= 33) {
                    exportModel = intent.getSerializableExtra(
                        "extra_render_model",
                        ExportModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    exportModel =
                        intent.getSerializableExtra("extra_render_model") as ExportModel?
                }
                // Same guard as the slideshow branch: a missing model closes the screen before
                // anything is written or started.
                if (exportModel == null) {
                    finish()
                    return
                }
                val prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                prefs.edit().putBoolean("pref_is_export_complete", false).apply()
                val startServiceIntent =
                    Intent(this, RenderService::class.java).apply {
                        action = "action_start_export_video"
                        putExtra("extra_export_model", exportModel)
                    }
                startService(startServiceIntent)
            }
        }
    }

    /**
     * runOnUiThread makes the view update inside ProgressUpdater happen on the main thread,
     * whichever thread calls this.
     */
    override fun onProgressChange(progress: Int) {
        runOnUiThread(ProgressUpdater(progress, this))
    }

    override fun onExportComplete(filePath: String) {
        // Both actions go through runOnUiThread in this order, so TextCropTimeAction, which is
        // given this activity and the file path, runs before the rating dialog is requested.
        runOnUiThread(TextCropTimeAction(this, filePath, 2))
        // The finished screen asks the rating question once; RateDialog decides whether it shows.
        runOnUiThread { RateDialog.showRateDialog(this, NoOpCallback()) }
    }

    /**
     * A canceled render leaves nothing to show, so the screen simply closes.
     */
    override fun onExportCanceled() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Registers this activity with the application and lifts ad suppression each time it
        // returns to the foreground. onStop clears the holder again, so the registration lasts
        // only from resume to stop.
        VideoMakerApplication.getInstance().interstitialHolder = this
        VideoMakerApplication.getInstance().isAdSuppressed = false
    }

    override fun onStop() {
        // Cleared before super.onStop so that the application stops referring to this activity as
        // soon as it leaves the screen.
        VideoMakerApplication.getInstance().interstitialHolder = null
        super.onStop()
    }

    /**
     * Once the export is done, back shows an interstitial and finishes in its callback. While
     * rendering, back opens a confirmation dialog whose stop button is handled by
     * RenderStopListener.
     */
    override fun handleBackPress() {
        if (exportComplete) {
            showInterstitialAd(adSize, true) { finish() }
        } else {
            // The dialog cannot be canceled by touching outside it or by pressing back, so the
            // user must choose stop or cancel. Cancel has no listener; it only closes the dialog
            // and rendering goes on.
            val builder = AlertDialog.Builder(this)
                .setTitle(R.string.confirm)
                .setMessage(getText(R.string.msg_stop_export))
                .setCancelable(false)
                .setPositiveButton(
                    R.string.stop, RenderStopListener(
                        this
                    )
                )
                .setNegativeButton(getText(android.R.string.cancel), null)
            // Stored in the field before it is shown, so that showExportComplete can close it if
            // completion arrives first.
            stopDialog = builder.create()
            stopDialog!!.show()
        }
    }

    override fun initViews() {
        // Counts openings of this screen: the stored count defaults to 0 and is raised by one, so
        // the first opening stores 1.
        var prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val timeRender =
            prefs.getInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0) + 1
        prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        prefs.edit()
            .putInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", timeRender)
            .apply()
        val binding = renderBinding
        // Navigation clicks go to MultiClickListener, which is given this activity and the code 1.
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 1))
        binding.btnShareFb.setOnClickListener(this)
        binding.btnShareInsta.setOnClickListener(this)
        binding.btnShareMessage.setOnClickListener(this)
        binding.btnWhatapps.setOnClickListener(this)
        binding.btnShareTwitter.setOnClickListener(this)
        binding.btnShareOther.setOnClickListener(this)
        // Every share button and the play image go to onClick, which dispatches on the view ID.
        binding.imagePlay.setOnClickListener(this)
        // Pro users get the ad area hidden. Everyone else gets a native ad loaded into
        // layout_ad_native, with RenderProgressListener attached to the holder.
        if (isProUser) {
            binding.layoutAd.root.visibility = View.GONE
        } else {
            val holder =
                NativeAdHolder(
                    this,
                    findViewById<View>(R.id.layout_ad_native) as FrameLayout,
                    "ca-app-pub-3940256099942544/2247696110",
                    R.layout.layout_ad_native,
                    null
                )
            holder.loadAd()
            holder.listener = RenderProgressListener(this)
        }
    }

    /**
     * Maps each app-specific button to a package name and falls through to the send code at the
     * end. The generic share and play cases build their own intents and return early, and unknown
     * IDs return.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val sharePackage: String
            // Read once into a local, so the null check and every later use see the same value.
            var path = videoPath
            when (view.id) {
                // Each of these buttons names one app package, which later limits the send intent
                // to that app.
                R.id.btn_share_fb -> sharePackage = "com.facebook.katana"
                R.id.btn_share_insta -> sharePackage = "com.instagram.android"
                R.id.btn_share_message -> sharePackage = "com.facebook.orca"
                R.id.btn_share_other -> {
                    if (path != null) {
                        try {
                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "video/*"
                                // Below API 24 a file URI is passed directly. From 24 on, file
                                // URIs cannot be handed to other apps, so a FileProvider content
                                // URI is used together with the read-permission grant flag.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
                                } else {
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        val file = File(path)
                                        FileProvider.getUriForFile(
                                            this@RenderActivity,
                                            "com.beldarex.video.photoslideshow.videomaker.provider",
                                            file
                                        )
                                    } else {
                                        Uri.fromFile(File(path))
                                    }
                                    putExtra(Intent.EXTRA_STREAM, fileUri)
                                }
                            }
                            startActivity(shareIntent)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                    return
                }

                R.id.btn_share_twitter -> sharePackage = "com.twitter.android"
                R.id.btn_whatapps -> sharePackage = "com.whatsapp"
                R.id.imagePlay -> {
                    if (path != null) {
                        // The animation start point is the horizontal middle of the toolbar and
                        // the bottom of the thumbnail. For example, a toolbar 1080 pixels wide
                        // with a 600-pixel thumbnail gives x 540 and y 600.
                        val startX = renderBinding.toolbar.width / 2
                        val startY = renderBinding.imageThumbnail.height
                        Intent(
                            this,
                            PlayVideoActivity::class.java
                        ).apply {
                            // PlayVideoActivity receives the path and has both the rating flag and
                            // the from-progress flag set to false.
                            putExtra("video_path", path)
                            putExtra("show_rating", false)
                            putExtra("from_progress", false)
                            putExtra("x point start", startX)
                            putExtra("y point start", startY)
                        }.let { startIntent -> startActivity(startIntent) }
                        return
                    }
                    return
                }

                else -> return
            }
            // Shared send code for the app-specific buttons. An exception from building the URI or
            // starting the chooser is printed and otherwise ignored.
            if (path != null) {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // The new-task flag is added to both the send intent and its chooser
                        // wrapper.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // With the package set, the chooser offers only that one app.
                        setPackage(sharePackage)
                        type = "video/*"
                        val shareFile = File(path)
                        val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                this@RenderActivity,
                                "com.beldarex.video.photoslideshow.videomaker.provider",
                                shareFile
                            )
                        } else {
                            Uri.fromFile(shareFile)
                        }
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                    }
                    val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share))
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(chooserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Switches the screen to the finished state. Each call also adds one to pref_count_save_video,
     * and that includes the call from the restore path in onCreate.
     */
    fun showExportComplete() {
        // An open stop dialog is closed first; otherwise it would stay on top of the finished
        // screen and still offer to stop an export that is already done.
        stopDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        var prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val save = prefs.getInt("pref_count_save_video", 0) + 1
        prefs = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        prefs.edit().putInt("pref_count_save_video", save).apply()
        val binding = renderBinding
        // The text is set to 100% and then hidden. The progress group is replaced by the complete
        // group and the share group.
        binding.textProgress.text = "100%"
        exportComplete = true
        binding.imagePlay.visibility = View.VISIBLE
        binding.textProgress.visibility = View.GONE
        binding.tvExport.text = getString(R.string.msg_export_complete)
        binding.viewProgress.visibility = View.GONE
        binding.viewComplete.visibility = View.VISIBLE
        binding.viewShare.visibility = View.VISIBLE
        val path = videoPath
        if (path != null) {
            // Glide decodes a still image from the video file for the thumbnail. The path text is
            // shown only when a path exists.
            Glide.with(this).load(path).into(renderBinding.imageThumbnail)
            val path2 = videoPath
            binding.textVideoPath.visibility = View.VISIBLE
            binding.textVideoPath.text = getString(R.string.path) + ": " + path2
        }
        // The menu is cleared before inflating, so repeated calls do not add the share items
        // twice. MultiCallback then handles item clicks.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.menu_share)
        binding.toolbar.setOnMenuItemClickListener(MultiCallback(this))
    }


    /**
     * Function taking a Boolean that it ignores. It starts HomeActivity as a new task that clears
     * the existing back stack, with play-splash set to false.
     */
    class HomeLaunchAction(private val activity: RenderActivity) :
        Function1<Boolean, Unit> {
        override fun invoke(isPro: Boolean) {
            val intent = Intent(activity, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("play-splash", false)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Rating-dialog callback that discards the result.
     */
    class NoOpCallback : RateDialog.Callback {
        override fun onResult(result: Boolean) {}
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/*
 * Runs the home screen: six tiles lead either to the media picker (in photo or video mode) or to
 * the studio, and each goes through a permission check, then a free-space check, then an optional
 * first-time interstitial before anything starts. One private preferences file holds the pro flag,
 * a saved-file flag, shown-once flags for the ads and a launch counter that each path bumps before
 * it opens. For non-pro sessions, initViews sets up process-wide interstitial and rewarded loaders
 * and a native ad, and onDestroy releases them. Every resume and every permission result reruns a
 * background job that copies bundled audio and empties the temp folders. If a resume finds a
 * pending request and access is still missing, a yes/no prompt pointing to settings is laid over
 * the screen.
 */
package com.beldarex.videomaker.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.my_studio.StudioActivity
import com.beldarex.videomaker.ui.pick_media.MediaKind
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity
import com.beldarex.videomaker.ui.pick_media.VideoActionKind

import ads.AdRegistry
import ads.InterstitialLoader
import ads.InterstitialManager
import ads.NativeAdHolder
import ads.RewardedAdHolder
import ads.RewardedAdLoader

import app.billing.HomeCallbacks
import databinding.ActivityHomeBinding
import databinding.LayoutYesNoDialogBinding
import dialog.DialogFragmentBase
import app.listener.EditorMode
import app.home.AdHomeSelectMediaHandler
import app.home.AdHomeShownHandler
import app.home.AdStudioShownHandler
import app.home.FinishHomeAction
import app.home.FinishHomeTransitionAction
import app.home.HomeActivityClickListener
import app.home.HomeDownloadProgressListener
import app.home.NoOpClickListener
import app.home.OpenAppSettingsAction
import reminder.AlarmScheduler
import app.media.FileUtils
import app.media.MediaUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class HomeActivity : BaseActivity2<ActivityHomeBinding>(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Holds the latest copy-and-clean coroutine so onDestroy can cancel it; each
     * copyAssetsAndCleanTemp call overwrites it with the new job.
     */
    var prepareJob: Job? = null

    private val bindingOf: ActivityHomeBinding
        get() = binding
    @JvmField
    var permissionPending = false
    /**
     * Keeps onResume from inflating a second prompt over the first; nothing in this class sets it
     * back to false.
     */
    var yesNoDialogShown = false

    /**
     * When a "key_update_pro" broadcast arrives and the user is pro by then, hides the pro menu
     * item and shows the default image; registered in initViews and unregistered in onDestroy.
     */
    var proUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts can still arrive while the activity is closing; they are ignored then.
            if (isFinishing || isDestroyed) return
            context?.let {
                intent?.let {
                    if (it.action.equals("key_update_pro")) {
                        if (isProUser) {
                            bindingOf.toolbar1.menu.findItem(R.id.item_pro).isVisible =
                                false
                            bindingOf.imageDefault.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Every preference read and write in this class goes to this one file, opened in private mode.
     */
    private val PREFS_NAME = "video_maker_preference"
    private val KEY_COUNT = "pref_count_activity"
    /**
     * Falls back to 4 when the application is not a VideoMakerApplication or no timeout is
     * configured; below, it serves as the modulus of the launch counter.
     */
    private val adTimeout: Long
        get() {
            (application as? VideoMakerApplication)?.let {
                return it.adConfig?.timeoutSeconds ?: 4
            }
            return 4
        }

    /**
     * Gate chain for the photo paths: a missing permission starts request 2003 and stops; a
     * free-space reading below 200 shows a toast and stops; once a file has been saved, the home
     * interstitial is shown a single time and AdHomeShownHandler takes over; otherwise the counter
     * is bumped and the picker opens.
     */
    fun openEditorAction(imageActionKind: Int, mode: EditorMode) {
        if (!hasStoragePermission()) {
            // On API 33+ the granular media permissions are asked for together with
            // POST_NOTIFICATIONS; older versions only ask for WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= 33) {
                EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2003, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            return
        }
        if (MediaUtils.getAvailableSpaceMb() < 200) {
            val message: String = getString(R.string.free_space_too_low)
            showToast(message)
            return
        }

        // The ad branch returns without opening the picker, so continuing is left to the handler,
        // which receives the same kind and mode.
        if (hasSavedFile() && !getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean("pref_ad_home_showed", false)) {
            showInterstitialAd(
                adSize,
                true,
                AdHomeShownHandler(this, imageActionKind, mode)
            )
            return
        }

        val adTimeOut = adTimeout
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val count = prefs.getInt(KEY_COUNT, 0)
        // Worked example with a timeout of 4: counts 0, 1 and 2 give remainders 0, 1 and 2 and are
        // bumped; at 3 the remainder is 3, which is neither 0 nor below 3, so the stored count
        // stays at 3 from then on.
        val remaining = count % adTimeOut.toInt()
        if (remaining == 0 || remaining < adTimeOut - 1) {
            prefs.edit().putInt(KEY_COUNT, count + 1).apply()
        }

        openSelectMediaForPhoto(imageActionKind, mode)
    }

    /**
     * Defaults to false until the key_has_file_saved preference is written; the first-time ads in
     * this class only run when it is true.
     */
    fun hasSavedFile(): Boolean {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val hasFileSaved = prefs.getBoolean("key_has_file_saved", false)
        return hasFileSaved
    }


    /**
     * Only the media read permissions (or write storage before API 33) count here, so
     * POST_NOTIFICATIONS is not needed for this check to pass even though it is requested with
     * them.
     */
    fun hasStoragePermission(): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    }


    // region copyAssetsAndCleanTemp
    fun copyAssetsAndCleanTemp() {
        // Without storage access nothing is copied or deleted; onResume and the permission result
        // both call this again, so the work runs once access is granted.
        if (!hasStoragePermission()) {
            return
        }
        // The job runs on Dispatchers.IO in a scope not tied to the activity, which is why it is
        // stored for cancellation in onDestroy.
        prepareJob = CoroutineScope(Dispatchers.IO).launch {
            if (isFinishing || isDestroyed) {
                return@launch
            }
            val context: Context = this@HomeActivity
            val audioDestDir = File(FileUtils.getAudioDirPath(context))
            if (!audioDestDir.exists()) {
                audioDestDir.mkdirs()
            }

            try {
                // Assets under "audio" are copied into the app's audio folder; a file already
                // present is skipped, so later runs only write the missing tracks.
                val assetFiles = context.assets.list("audio")
                assetFiles?.let { files ->
                    val temp = FileUtils.getAudioDirPath(context)
                    files.forEach { fileName ->
                        val destFile = File("$temp/$fileName")
                        if (!destFile.exists()) {
                            val input = context.assets.open("audio/$fileName")
                            val output = FileOutputStream(destFile)

                            try {
                                val buffer = ByteArray(1024)
                                var read: Int
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream.
                                while (input.read(buffer).also { read = it } != -1) {
                                    output.write(buffer, 0, read)
                                }
                                input.close()
                                output.close()
                            } catch (e: Exception) {
                                // A failed copy is only logged, and the loop moves on to the next
                                // asset.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors from listing the assets or opening one land here and end the remaining
                // copies for this run.
                e.printStackTrace()
            }
            // Each temp folder loses only its direct entries; File.delete fails quietly on a
            // non-empty subfolder, and a missing folder is skipped.
            val musicTmpDir = File(FileUtils.getMusicTempDirPath(context))
            try {
                if (musicTmpDir.exists() && musicTmpDir.isDirectory) {
                    musicTmpDir.listFiles()?.forEach { it.delete() }
                }
            } catch (_: Exception) {
            }
            val videoTmpDir = File(FileUtils.getTempVideoDirPath(context))
            try {
                if (videoTmpDir.exists() && videoTmpDir.isDirectory) {
                    videoTmpDir.listFiles()?.forEach { it.delete() }
                }
            } catch (_: Exception) {
            }
            val stickerTmpDir = File(FileUtils.getStickerTempDirPath(context))
            try {
                if (stickerTmpDir.exists() && stickerTmpDir.isDirectory) {
                    stickerTmpDir.listFiles()?.forEach { it.delete() }
                }
            } catch (_: Exception) {
            }
            val imageTmpDir = File(FileUtils.getTempImageDirPath(context))
            try {
                if (imageTmpDir.exists() && imageTmpDir.isDirectory) {
                    imageTmpDir.listFiles()?.forEach { it.delete() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // endregion
    fun requestNotificationPermission() {
        // Nothing is requested here: on API 33+ the daily reminder is scheduled only if
        // POST_NOTIFICATIONS is already granted and otherwise the method returns silently; since
        // initViews and onResume both call it, scheduling repeats on each resume.
        if (Build.VERSION.SDK_INT >= 33) {
            val permission = Manifest.permission.POST_NOTIFICATIONS

            val allGranted = arrayOf(permission).all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }

            if (!allGranted) {
                return
            } else {
                AlarmScheduler.scheduleDailyReminder(this)
            }
        } else {
            // For older Android versions, schedule alarm directly as POST_NOTIFICATIONS not needed
            AlarmScheduler.scheduleDailyReminder(this)
        }
    }

    fun openStudio() {
        startActivity(Intent(this, StudioActivity::class.java))
    }

    /**
     * After a grant the tapped action does not resume by itself; only copyAssetsAndCleanTemp
     * reruns, from onRequestPermissionsResult.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the app settings dialog; a plain denial leaves the screen
        // as it was.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun createBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    // initViews
    override fun initViews() {

        // This pro check reads pref_is_pro directly. Non-pro sessions set up each shared loader
        // only if it is absent, under its holder's lock: the interstitial loader starts loading at
        // once, while the rewarded loader is only constructed.
        if (!getSharedPreferences(
                PREFS_NAME,
                MODE_PRIVATE
            ).getBoolean("pref_is_pro", false)
        ) {
            // Set interstitial ad loader singleton
            synchronized(InterstitialManager.lock) {
                if (InterstitialManager.loader == null) {
                    InterstitialManager.loader =
                        InterstitialLoader(this)
                    InterstitialManager.loader?.loadAd(
                        "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    )
                }
            }
            synchronized(RewardedAdHolder.lock) {
                if (RewardedAdHolder.loader == null) {
                    RewardedAdHolder.loader = RewardedAdLoader(this, "YOUR_REWARDED_AD_UNIT_ID")
                }
            }
        }
        bindingOf.imageCreateVideo.setOnClickListener(this)
        bindingOf.imagePhotoEditor.setOnClickListener(this)
        bindingOf.imageTrimVideo.setOnClickListener(this)
        bindingOf.imageAddMusic.setOnClickListener(this)
        bindingOf.imageStudio.setOnClickListener(this)
        bindingOf.imageJoin.setOnClickListener(this)

        // Clearing first keeps the menu items from doubling if initViews runs again on the same
        // toolbar.
        bindingOf.toolbar1.menu.clear()
        bindingOf.toolbar1.inflateMenu(R.menu.menu_home)

        bindingOf.toolbar1.setOnMenuItemClickListener(
            HomeCallbacks(
                this
            )
        )

        if (isProUser) {
            bindingOf.toolbar1.menu.findItem(R.id.item_pro).isVisible = false
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("key_update_pro")
        // API 33+ requires an explicit export flag when a receiver is registered at runtime; this
        // receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(proUpdateReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(proUpdateReceiver, intentFilter)
        }
        // Pro users get the default image; everyone else gets the loading placeholder while the
        // native ad loads.
        if (isProUser) {
            bindingOf.imageDefault.visibility = View.VISIBLE
            bindingOf.layoutLoadingAd.visibility = View.GONE
        } else {
            prepareNativeAd()
            val nativeAdHolder = NativeAdHolder(
                this,
                bindingOf.layoutAdNative,
                "YOUR_NATIVE_AD_UNIT_ID",
                R.layout.layout_ad_native,
                null
            )
            nativeAdHolder.loadAd()
            // The listener is attached after loadAd has already been called.
            nativeAdHolder.listener = HomeDownloadProgressListener(this)
        }

        (application as? VideoMakerApplication)?.let {
            // Clears the application-wide suppression flag every time the home views are built.
            it.isAdSuppressed = false
        }

        requestNotificationPermission()

        // Resolves the country data of every ISO country; the values are not used
        val isoCountries = Locale.getISOCountries()
        for (isoCountry in isoCountries) {
            val locale = Locale("en", isoCountry)
            val countryIso3Code: String = locale.getISO3Country()
            val countryCode = locale.country
            val countryName = locale.displayCountry
        }

        if (Build.VERSION.SDK_INT >= 24) {
            val telephonyManager =
                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val networkCountryIso = telephonyManager.networkCountryIso
        }
    }

    /** While the native ad loads, its shimmering placeholder shows instead of the default image. */
    private fun prepareNativeAd() {
        bindingOf.imageDefault.visibility = View.GONE
        bindingOf.layoutLoadingAd.visibility = View.VISIBLE
    }

    /**
     * Back opens the exit dialog, and the activity finishes only when that dialog is dismissed.
     */
    override fun handleBackPress() {
        val dialog = DialogFragmentBase(this, object: DialogFragmentBase.DialogDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
        dialog.show()
    }

    /**
     * The yes/no prompt from onResume is attached to the root, so right after inflation it is the
     * last child; on an empty root the index is -1, and the exception that follows is caught and
     * printed.
     */
    fun removeLastChildView() {
        try {
            val lastPosition = bindingOf.root.childCount - 1
            bindingOf.root.removeViewAt(lastPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The video tiles pass picker kinds 2, 3 and 5, and both photo tiles pass kind 2 with
     * different editor modes; the studio tile runs its own gate chain inline.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.imageTrimVideo -> {
                    openVideoSelection(2)
                }
                R.id.imageCreateVideo -> {
                    openEditorAction(2, EditorMode.PHOTO_SLIDE)
                }
                R.id.imagePhotoEditor -> {
                    openEditorAction(2, EditorMode.PHOTO_EDITOR)
                }
                R.id.imageJoin -> {
                    openVideoSelection(3)
                }
                R.id.imageStudio -> {
                    // Same permission request as the other tiles, but with request code 2004.
                    if (!hasStoragePermission()) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2004, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS
                            )
                        } else {
                            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2004, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                        return
                    }
                    // Pro users skip both the ad and the launch counter.
                    if (isProUser) {
                        openStudio()
                        return
                    }
                    // The studio has its own shown-once flag, separate from the home flag the
                    // picker paths use, and after the ad, continuing is left to
                    // AdStudioShownHandler.
                    if (hasSavedFile()) {
                        val prefs =
                            getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                        val adShown = prefs.getBoolean(
                            "pref_is_ad_studio_showed",
                            false
                        )
                        if (!adShown) {
                            showInterstitialAd(
                                adSize,
                                true,
                                AdStudioShownHandler(this)
                            )
                            return
                        }
                    }
                    val adTimeOut = adTimeout
                    val prefs =
                        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                    val count = prefs.getInt(KEY_COUNT, 0)
                    val remaining = count % adTimeOut.toInt()
                    if (remaining == 0 || remaining < adTimeOut - 1) {
                        prefs.edit().putInt(KEY_COUNT, count + 1).apply()
                    }
                    openStudio()
                }
                R.id.imageAddMusic -> {
                    openVideoSelection(5)
                }
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The result first reruns copyAssetsAndCleanTemp, which proceeds only if access is now
        // granted, and then goes to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        copyAssetsAndCleanTemp()
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and replaces prepareJob with a new job.
        copyAssetsAndCleanTemp()
        requestNotificationPermission()

        if (permissionPending && !hasStoragePermission()) {
            permissionPending = false

            val message =
                getString(R.string.anser_grant_permission) + "\n" + getString(R.string.goto_setting_and_grant_permission)
            val openSettingsAction = OpenAppSettingsAction(this)
            val noAction = FinishHomeAction(this)
            val yesAction = FinishHomeTransitionAction(this)

            if (!yesNoDialogShown) {
                // Inflating with attachToRoot true lays the prompt over the home layout inside the
                // same view tree rather than in a separate window.
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_yes_no_dialog, bindingOf.root, true)

                val binding = LayoutYesNoDialogBinding.bind(view)

                binding.dialogTitle.text = message
                binding.yesButton.text = getString(R.string.setting)

                binding.noButton.setOnClickListener(HomeActivityClickListener(this, noAction))
                binding.yesButton.setOnClickListener(HomeActivityClickListener(this, openSettingsAction))
                // The no-op listener on the dimmed background consumes taps so they do not reach
                // the tiles beneath.
                binding.bgBlackOnYesNo.setOnClickListener(NoOpClickListener.ZERO_VALUE)

                // The card grows from half size while the background fades in, both over 250 ms at
                // the same time.
                ObjectAnimator.ofPropertyValuesHolder(
                        binding.dialogContentOnYesNo,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)
                    ).setDuration(250L).start()

                ObjectAnimator.ofPropertyValuesHolder(
                        binding.bgBlackOnYesNo,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                    ).setDuration(250L).start()
                yesNoDialogShown = true
            }
        }
    }

    // Media kind 1 passes the kind itself to the picker, media kind 2 opens the photo picker
    fun openSelectMediaForPhoto(imageActionKind: Int, mode: EditorMode) {
        when (imageActionKind) {
            1 -> {
                val intent = Intent(this, SelectMediaActivity::class.java)
                // Kind 1 gives index 0, so the first MediaKind constant's name is sent; any kind
                // other than 1 or 2 starts nothing.
                intent.putExtra("MediaKind", MediaKind.values()[imageActionKind - 1].name)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, SelectMediaActivity::class.java)
                intent.putExtra("MediaKind", "PHOTO")
                // EditorMode is an enum, so putExtra stores it as a Serializable.
                intent.putExtra("ImageActionKind", mode)
                startActivity(intent)
            }
        }
    }

    /**
     * Same gate chain as openEditorAction, but with a lower free-space floor of 100 and the picker
     * opened in VIDEO mode.
     */
    fun openVideoSelection(videoActionKind: Int) {
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT >= 33) {
                EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2003, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.please_grant_read_external_storage), 2003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            return
        }

        if (MediaUtils.getAvailableSpaceMb() < 100) {
            val message: String = getString(R.string.free_space_too_low)
            showToast(message)
            return
        }
        if (hasSavedFile()) {
            if (!getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean("pref_ad_home_showed", false)) {
                showInterstitialAd(
                    adSize,
                    true,
                    AdHomeSelectMediaHandler(this, videoActionKind)
                )
                return
            }
        }
        val adTimeOut = adTimeout
        val prefs =
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val count = prefs.getInt(KEY_COUNT, 0)
        val remaining = count % adTimeOut.toInt()
        if (remaining == 0 || remaining < adTimeOut - 1) {
            prefs.edit().putInt(KEY_COUNT, count + 1).apply()
        }
        val intent = Intent(this, SelectMediaActivity::class.java)
        intent.putExtra(
            "MediaKind",
            "VIDEO"
        )
        // Kinds map to constants by position, so 2, 3 and 5 from onClick pick indexes 1, 2 and 4;
        // a kind below 1 or past the last constant makes the lookup throw.
        intent.putExtra(
            "VideoActionKind", VideoActionKind.values()[videoActionKind - 1].name
        )
        startActivity(intent)
    }

    override fun onDestroy() {
        try {
            // Unregistering is wrapped because it throws when the receiver is not registered.
            this.unregisterReceiver(proUpdateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        prepareJob?.cancel(null)
        prepareJob = null

        // Clearing the holders lets the next initViews build fresh loaders bound to the new
        // activity.
        if (InterstitialManager.loader != null) {
            InterstitialManager.loader = null
        }

        if (RewardedAdHolder.loader != null) {
            RewardedAdHolder.loader = null
        }

        // Creates a registry if none exists, then destroys every native ad it tracks and empties
        // the list.
        if (AdRegistry.instance == null) {
            synchronized(AdRegistry::class.java) {
                if (AdRegistry.instance == null) {
                    AdRegistry.instance = AdRegistry()
                }
            }
        }

        val registry: AdRegistry? = AdRegistry.instance
        registry?.let {
            for (ad in it.nativeAds) {
                ad?.destroy()
            }
            it.nativeAds.clear()
        }
        // super.onDestroy runs last, after the receiver, job and ads have been released.
        super.onDestroy()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

/*
 * Builds the settings screen. createBinding checks every required view. initViews advances a
 * shared-preference visit counter, shows the save folder path and app version, and hides the
 * remove-ad and language rows in the local region. It also wires all five buttons to onClick and
 * loads a native ad when allowed. An exported receiver for "key_update_pro" toggles the remove-ad
 * row and hides the native ad when the pro state changes; it is registered in initViews and
 * unregistered in onDestroy. onClick dispatches by view id to the premium screen, a share intent,
 * the language screen, the privacy page or an email composer.
 */
package com.beldarex.videomaker.ui.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.language.LanguageActivity
import com.beldarex.videomaker.ui.premium.PremiumActivity
import com.facebook.shimmer.ShimmerFrameLayout

import app.media.AppUtils

import java.io.File

import app.editor2.BackgroundClickListener

import app.binding.SettingBinding
import app.binding.ToolbarBinding

import ads.NativeAdHolder
import adlisteners.NativeAdListener

import androidx.viewbinding.ViewBindings as ViewLookup

class SettingActivity : BaseActivity2<SettingBinding>(), View.OnClickListener {


    override fun createBinding(): SettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // Id của view bắt buộc đang được tìm, dùng cho thông báo lỗi
        var missingId = R.id.btnFeedback
        // Lookups run in a fixed order with missingId set just before each, so the thrown message
        // names the first required view that is absent.
        val btnFeedback = ViewLookup.findChildViewById<View>(view, R.id.btnFeedback) as LinearLayout?
        if (btnFeedback != null) {
            missingId = R.id.btnLanguage
            val btnLanguage = ViewLookup.findChildViewById<View>(view, R.id.btnLanguage) as LinearLayout?
            if (btnLanguage != null) {
                missingId = R.id.btnPrivacy
                val btnPrivacy = ViewLookup.findChildViewById<View>(view, R.id.btnPrivacy) as LinearLayout?
                if (btnPrivacy != null) {
                    missingId = R.id.btnShare
                    val btnShare = ViewLookup.findChildViewById<View>(view, R.id.btnShare) as LinearLayout?
                    if (btnShare != null) {
                        missingId = R.id.layout_ad_native
                        val layoutAdNative = ViewLookup.findChildViewById<View>(view, R.id.layout_ad_native) as FrameLayout?
                        if (layoutAdNative != null) {
                            missingId = R.id.layoutLoadingAd
                            val layoutLoadingAd =
                                ViewLookup.findChildViewById<View>(view, R.id.layoutLoadingAd) as ShimmerFrameLayout?
                            if (layoutLoadingAd != null) {
                                missingId = R.id.layout_toolbar
                                val toolbarView = ViewLookup.findChildViewById<View>(view, R.id.layout_toolbar) as View?
                                if (toolbarView != null) {
                                    // The toolbar is an included layout, so it is wrapped in its
                                    // own ToolbarBinding rather than passed as a bare view.
                                    val layoutToolbar = ToolbarBinding.bind(toolbarView)
                                    missingId = R.id.textLocalSave
                                    val textLocalSave =
                                        ViewLookup.findChildViewById<View>(view, R.id.textLocalSave) as TextView?
                                    if (textLocalSave != null) {
                                        missingId = R.id.textVersion
                                        val textVersion =
                                            ViewLookup.findChildViewById<View>(view, R.id.textVersion) as TextView?
                                        if (textVersion != null) {
                                            missingId = R.id.view_remove_ad
                                            val viewRemoveAd =
                                                ViewLookup.findChildViewById<View>(view, R.id.view_remove_ad) as LinearLayout?
                                            if (viewRemoveAd != null) {
                                                // The root has to be a LinearLayout for this cast to
                                                // succeed.
                                                return SettingBinding(
                                                    view as LinearLayout, btnFeedback, btnLanguage, btnPrivacy,
                                                    btnShare, layoutAdNative, layoutLoadingAd, layoutToolbar,
                                                    textLocalSave, textVersion, viewRemoveAd
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A single receiver instance is kept so that onDestroy unregisters exactly what initViews
     * registered.
     */
    var receiver: UpdateReceiver = UpdateReceiver()

    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!this@SettingActivity.isFinishing && !this@SettingActivity.isDestroyed && context != null && intent != null) {
                if (intent.action.equals("key_update_pro")) {
                    // Both branches hide the native ad container and neither reloads it; only the
                    // remove-ad row follows the pro state.
                    if (isProUser) {
                        binding?.viewRemoveAd?.setVisibility(View.GONE)
                        binding?.layoutAdNative?.visibility = View.GONE
                    } else {
                        binding?.viewRemoveAd?.setVisibility(View.VISIBLE)
                        binding?.layoutAdNative?.visibility = View.GONE
                    }
                }
            }

        }

    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered; catching it lets
        // super.onDestroy still run.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Back press just closes the screen, with no fragment state to unwind.
     */
    override fun handleBackPress() {
        finish()
    }

    override fun initViews() {
        val application = application

        // This is the modulus for the visit counter: 4 unless the app's ad config supplies
        // timeoutSeconds.
        var countInter: Long = 4L
        if (application is VideoMakerApplication) {
            val config = application.adConfig
            if (config != null) {
                countInter = config.timeoutSeconds
            }
        }

        val sharePref = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        // The count advances only while its remainder modulo countInter is 0 or below countInter -
        // 1. With countInter 4, counts 4, 5 and 6 each rise by one. At 7 the remainder is 3, so
        // the stored value stays 7 on this and every later visit.
        var count = sharePref.getInt("pref_count_activity", DEFAULT_INDEX)
        val remainder = count % countInter.toInt()
        if (remainder == 0 || remainder < (countInter - 1)) {
            count += 1
            getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putInt(
                "pref_count_activity", count
            ).apply()
        }

        // The title is set through !!, so a missing binding or toolbar throws here; the navigation
        // icon is handled by BackgroundClickListener with 2.
        binding?.layoutToolbar?.toolbar!!.setTitle(R.string.setting)
        binding?.layoutToolbar?.toolbar?.setNavigationOnClickListener(
            BackgroundClickListener(this, 2)
        )

        val textLocalSave = binding?.textLocalSave
        // The save folder is the public DCIM directory plus "/Video Maker" and is created on the
        // first visit if absent. The path text is shown whether or not mkdirs succeeded.
        val staticPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Video Maker"
        val file = File(staticPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        textLocalSave?.text = staticPath
        try {
            // versionName is read from this package's own info; a NameNotFoundException only
            // leaves textVersion unchanged.
            val manager = applicationContext.packageManager
            val info = manager.getPackageInfo(
                applicationContext.packageName, 0
            )
            val version = info.versionName
            binding?.textVersion?.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // In the local region both the remove-ad row and the language button are hidden; elsewhere
        // both are shown.
        if (AppUtils.isLocalRegion(this)) {
            binding?.viewRemoveAd?.visibility = View.GONE
            binding?.btnLanguage?.visibility = View.GONE
        } else {
            binding?.viewRemoveAd?.visibility = View.VISIBLE
            binding?.btnLanguage?.visibility = View.VISIBLE
        }

        binding?.viewRemoveAd?.setOnClickListener(this)
        binding?.btnShare?.setOnClickListener(this)
        binding?.btnLanguage?.setOnClickListener(this)
        binding?.btnFeedback?.setOnClickListener(this)
        binding?.btnPrivacy?.setOnClickListener(this)

        val filter = IntentFilter().apply {
            addAction("key_update_pro")
        }
        // Đăng ký receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        // showRemoteAds stays false when the Application is not a VideoMakerApplication, but
        // defaults to true when that application has no ad config.
        var showRemoteAds: Boolean = false
        if (application is VideoMakerApplication) {
            val config = application.adConfig
            showRemoteAds = config?.showSettingsNativeAd ?: true
        }
        // The native ad loads only for a non-pro user outside the local region with the setting
        // on; every other case hides its container.
        if (isProUser || AppUtils.isLocalRegion(this) || !showRemoteAds) {
            binding?.layoutAdNative?.visibility = View.GONE
        } else {
            val adNative = NativeAdHolder(
                this,
                binding!!.layoutAdNative,
                "YOUR_NATIVE_AD_UNIT_ID",
                R.layout.layout_ad_native,
                null
            )
            adNative.loadAd()
            adNative.listener = NativeAdListener(this)
        }

    }


    override fun onClick(view: View?) {
        // A null view is ignored. Dispatch is by id, and each of the five views registered in
        // initViews has a matching branch.
        view ?: return
        when (view.id) {
            R.id.view_remove_ad -> {
                startActivity(Intent(this@SettingActivity, PremiumActivity::class.java))
            }

            R.id.btnShare -> {
                share()
            }

            R.id.btnLanguage -> {
                startActivity(Intent(this@SettingActivity, LanguageActivity::class.java))
            }

            R.id.btnPrivacy -> {
                // The call is wrapped so that a device with no handler for the policy URI only
                // prints the exception instead of crashing.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/privacy")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btnFeedback -> {
                try {
                    // The SENDTO mailto selector limits the chooser to email apps, while the
                    // ACTION_SEND intent carries the recipient and a subject taken from an
                    // app_name string resource.
                    val selectorIntent = Intent(Intent.ACTION_SENDTO)
                    selectorIntent.data = Uri.parse("mailto:")
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    val subject = String.format("%s", getString(com.elvalia.croppylib.R.string.app_name))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    emailIntent.selector = selectorIntent
                    startActivity(Intent.createChooser(emailIntent, "Send email..."))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Shares a plain-text store link built from this app's package name; a failure to start the
     * share is caught and printed.
     */
    private fun share(){
        val shareAppPackage = packageName
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$shareAppPackage"
            )
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * This is the starting value of pref_count_activity when nothing is stored, so the first
         * visit sees remainder 0 and writes 1.
         */
        const val DEFAULT_INDEX = 0
    }
}

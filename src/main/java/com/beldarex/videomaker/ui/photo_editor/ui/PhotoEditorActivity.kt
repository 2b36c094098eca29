/*
 * Hosts the photo editing screen. initViews reads the photo path, index and editor mode from the
 * launching intent and passes them as arguments to a PhotoEditorFragment placed in main_container.
 * It also registers a receiver for the "key_update_pro" broadcast and, for non-pro users, sizes
 * and loads an anchored adaptive banner. The receiver and handleBackPress both reach into that
 * fragment and its child fragment manager (my_fragment, layout_crop) to hide pro-only layouts or
 * close the open tool panel. A SaveImageFragment over frameContainerAll takes priority on back
 * press and may open PremiumActivity. The receiver is registered in initViews and unregistered in
 * onDestroy, so those two calls stay paired.
 */
package com.beldarex.videomaker.ui.photo_editor.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.premium.PremiumActivity

import app.media.AppUtils

import app.fragments.CropFragment
import app.fragments.EffectTabsFragment
import app.fragments.EmptyFragment
import app.fragments.SaveImageFragment
import app.fragments.StickerFragment

import app.editor2.TextEditToolbarFragment
import app.editor2.TextEditTabsFragment
import app.editor2.TextInputFragment

import app.binding.FrameCaptionBinding

import app.listener.DialogActionRunnable
import app.listener.EditorMode
import app.listener.ProgressVisibilityListener

import ads.BannerAd

import com.google.android.gms.ads.AdSize

import androidx.viewbinding.ViewBindings as ViewLookup

class PhotoEditorActivity : BaseActivity2<FrameCaptionBinding>() {


    /**
     * These defaults hold only until initViews reads the intent. photoIndex stays -1 when
     * extra_photo_index is absent, and that -1 is forwarded unchanged to the fragment.
     */
    var photoType = EditorMode.PHOTO_SLIDE
    var photoIndex = -1


    override fun createBinding(): FrameCaptionBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_edit, null, false)
        // Id của view bắt buộc đang được tìm, dùng cho thông báo lỗi
        var missingId = R.id.frameContainerAll
        val frameContainerAll = ViewLookup.findChildViewById<FrameLayout>(view, R.id.frameContainerAll)
        if (frameContainerAll != null) {
            // missingId is advanced just before each lookup, so the exception names the first
            // absent view. For example, if layout_banner_ad is missing, the message carries that
            // id's resource name.
            missingId = R.id.layout_banner_ad
            val layoutBannerAd = ViewLookup.findChildViewById<FrameLayout>(view, R.id.layout_banner_ad)
            if (layoutBannerAd != null) {
                missingId = R.id.main_container
                val mainContainer = ViewLookup.findChildViewById<FrameLayout>(view, R.id.main_container)
                if (mainContainer != null) {
                    missingId = R.id.text_ad_loading
                    val textAdLoading = ViewLookup.findChildViewById<TextView>(view, R.id.text_ad_loading)
                    if (textAdLoading != null) {
                        // The root is cast to ConstraintLayout, so activity_image_edit needs a
                        // ConstraintLayout root or this cast throws ClassCastException.
                        return FrameCaptionBinding(
                            view as ConstraintLayout,
                            frameContainerAll,
                            layoutBannerAd,
                            mainContainer,
                            textAdLoading
                        )
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null; getResourceName turns
        // missingId into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A single receiver object is created with the activity, so onDestroy unregisters the same
     * instance that initViews registered.
     */
    var receiver: UpdateReceiver = UpdateReceiver()

    /**
     * Reacts to the "key_update_pro" broadcast by hiding frameTwo and, if the editor fragment is
     * currently showing its pro layout, tearing that layout down.
     */
    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Work is skipped once the activity is finishing or destroyed, or when either argument
            // is null.
            if (!this@PhotoEditorActivity.isFinishing && !this@PhotoEditorActivity.isDestroyed && context != null && intent != null) {
                if (intent.action.equals("key_update_pro")) {
                    // isProUser is read when the broadcast is delivered, not taken from the
                    // intent, so a broadcast that arrives while the user is still not pro changes
                    // nothing.
                    if (isProUser) {
                        binding?.frameTwo?.setVisibility(View.GONE)
                        // Tìm fragment trong main_container
                        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)
                        // The receiver acts only when main_container holds an attached
                        // PhotoEditorFragment; any other fragment there, or none, leaves the UI
                        // untouched.
                        if (fragment is PhotoEditorFragment) {
                            val photoFragment = fragment
                            if (photoFragment.isAdded) {
                                // Gỡ bỏ pro layout nếu đang hiển thị
                                if (photoFragment.proLayoutShown) {
                                    // The pro flag is cleared before removeProLayout, so a later back
                                    // press takes the plain close path instead of
                                    // onFilterAdjustClosed.
                                    photoFragment.lookupData.selected = false
                                    val myFragment =
                                        photoFragment.childFragmentManager
                                            .findFragmentById(R.id.my_fragment)
                                    // The lookup selection is cleared only when EffectTabsFragment
                                    // is the child currently in my_fragment.
                                    if (myFragment is EffectTabsFragment) {
                                        myFragment.clearLookupSelection()
                                    }
                                    photoFragment.removeProLayout()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when initViews never ran. The catch lets super.onDestroy still
        // run.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun initViews() {
        photoIndex = intent.getIntExtra("extra_photo_index", -1)
        // Android 13 added the typed getSerializableExtra, which returns null for a missing or
        // wrong-typed extra, so the mode falls back to PHOTO_SLIDE. On older versions the
        // unchecked cast throws if the extra is absent.
        if (AppUtils.isAndroid13OrAbove()) {
            photoType = intent.getSerializableExtra(
                "extra_photo_type",
                EditorMode::class.java
            ) ?: EditorMode.PHOTO_SLIDE
        } else {
            photoType = intent.getSerializableExtra("extra_photo_type") as EditorMode
        }
        val path = intent.getStringExtra("extra_photo_path")

        // replace is used rather than add, so main_container ends up holding just this fragment.
        // The receiver and handleBackPress find it there by id.
        val transaction = supportFragmentManager.beginTransaction()
        val photoFragment = PhotoEditorFragment()
        val arguments = Bundle()
        arguments.putString("extra_photo_path", path)
        arguments.putInt("extra_photo_index", photoIndex)
        arguments.putSerializable("extra_photo_type", photoType)
        photoFragment.arguments = arguments
        transaction.replace(R.id.main_container, photoFragment)
        transaction.commit()

        val filter = IntentFilter().apply {
            addAction("key_update_pro")
        }
        // Đăng ký receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime-registered receiver must declare its export flag; this one
            // is registered as exported, and older versions use the two-argument overload.
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        // Ẩn banner nếu là người dùng PRO
        if (isProUser) {
            binding?.frameTwo?.setVisibility(View.GONE)
        } else {
            // The banner width in dp is the pixel width divided by density, truncated. For
            // example, 1080 px at density 2.75 gives 392 dp, and the adaptive size call derives
            // the banner height from that width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            // captionText is stretched to the full screen width and the banner's pixel height,
            // reserving the ad's space before it loads. The !! throws if the binding or its layout
            // params are null.
            val bannerParams = binding?.captionText?.layoutParams
            bannerParams!!.width = widthPixels
            bannerParams.height = adSize.getHeightInPixels(this)
            binding?.captionText?.invalidate()
            val frameTwo = binding!!.frameTwo
            // The banner loads into frameTwo, the same view that the pro paths hide.
            val banner = BannerAd(this, frameTwo, null)
            banner.listener = ProgressVisibilityListener(this)


            // When the ad config is missing, useCollapsibleBanner defaults to true and
            // supportBannerCountries to an empty string. The first branch runs for a
            // non-Vietnamese device with that flag on, or when the device country is in the
            // configured list.
            val enableAds = this.videoMakerApplication?.adConfig?.useCollapsibleBanner ?: true
            val messageCountryConfig = this.videoMakerApplication?.adConfig?.supportBannerCountries ?: ""
            if ((AppUtils.isNotVietnamese(this) && enableAds) || AppUtils.isCountryInList(
                    this,
                    messageCountryConfig
                )
            ) {
                banner.withAdUnitId("YOUR_BANNER_AD_UNIT_ID")
                banner.loadAd()
            } else {
                banner.withAdUnitId("YOUR_BANNER_AD_UNIT_ID")
                banner.loadAd()
            }
        }
    }
    /**
     * Back press is resolved from the outermost fragment inward. A SaveImageFragment over
     * frameContainerAll is handled first, then main_container's fragment and its child panels. The
     * activity finishes only when main_container holds neither a TextInputFragment nor a
     * PhotoEditorFragment.
     */
    override fun handleBackPress() {
        // 1) Nếu đang ở SaveImageFragment
        val shareFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.frameContainerAll)
        if (shareFragment is SaveImageFragment) {
            val currentNav = shareFragment.requireActivity().supportFragmentManager
            currentNav.popBackStack()
            val mainFragment = supportFragmentManager.findFragmentById(R.id.main_container)
            if(isProUser.not()) {
                if (mainFragment is PhotoEditorFragment) {
                    val share = mainFragment.requireContext()
                        .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    val countOpen =
                        share.getInt("com.beldarex.video.photoslideshow.videomaker.pref_count_time_create_video", 0)

                    val alreadyOpenedFromSave = mainFragment.requireContext()
                        .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                        .getBoolean("extra_open_premium_from_save", false)
                    // The premium screen opens when the stored count is a multiple of 3 or the
                    // extra_open_premium_from_save flag is unset. For example, count 0 opens it,
                    // while count 4 with the flag set does not. Neither value is written here.
                    if (countOpen % 3 == 0 || !alreadyOpenedFromSave) {
                        val intent =
                            Intent(mainFragment.requireContext(), PremiumActivity::class.java)
                        intent.putExtra("extra_open_premium", true)
                        mainFragment.startActivity(intent)
                    }
                }
            }
            return
        }

        // 2) Nếu đang ở PhotoEditorFragment
        val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (fragment is TextInputFragment) {
            fragment.dismiss()
        } else if (fragment is PhotoEditorFragment) {
            val photoFragment = fragment
            // Nếu loadJob đang chạy thì block
            if (photoFragment.loadJob?.isActive == true ||
                photoFragment.loadJob?.isCompleted == false) {
                return
            }
            // Lấy fragment con trong my_fragment
            val myFragment = photoFragment.childFragmentManager.findFragmentById(R.id.my_fragment)
            if (myFragment is EffectTabsFragment) {
                val tabs = myFragment
                // Nếu đang hiển thị lớp PRO thì đóng lại
                if (photoFragment.lookupData.selected) {
                    photoFragment.onFilterAdjustClosed(tabs)
                } else {
                    // Đóng filter hoặc adjust và trở về menu chính
                    photoFragment.setAdjustPanelVisible(false)
                    photoFragment.setBottomMenuVisible(true)
                    photoFragment.clearChildBackStack()
                }
            } else if (myFragment is StickerFragment) {
                photoFragment.setBottomMenuVisible(true)
                photoFragment.clearChildBackStack()
            }else if (myFragment is TextEditTabsFragment) {
                // The text-edit panels also take the sticker view out of text-editing and edit
                // mode before the bottom menu returns.
                photoFragment.binding.stickerView.setIsEditTextShowing(false)
                photoFragment.binding.stickerView.setEditMode(false)
                photoFragment.setBottomMenuVisible(true)
                photoFragment.clearChildBackStack()
            }else if (myFragment is TextEditToolbarFragment) {
                photoFragment.binding.stickerView.setIsEditTextShowing(false)
                photoFragment.binding.stickerView.setEditMode(false)
                photoFragment.setBottomMenuVisible(true)
                photoFragment.clearChildBackStack()
            } else if (myFragment is EmptyFragment) {
                // Kiểm tra fragment trong layout_crop
                val inner = photoFragment.childFragmentManager.findFragmentById(R.id.layout_crop)
                if (inner is CropFragment && inner.isAdded) {
                    photoFragment.resetCropFragment()
                } else if (inner is EmptyFragment && inner.isAdded) {
                    photoFragment.requireActivity()
                        .runOnUiThread(
                            DialogActionRunnable(
                                photoFragment,
                                0
                            )
                        )
                }
            }


        } else {
            // Mặc định khi không phải 2 loại fragment ở trên, thì cho phép finish Activity
            finish()
        }
    }


}

/*
 * Runs a language picker screen that also hosts a native ad. createBinding inflates the layout and
 * checks every required view, and initViews then reads the app's ad config, the launch intent and
 * the saved preferences to decide which row to preselect and which buttons to show. It fills the
 * adapter and starts the ad load. The adapter callback and the preselection loop both write
 * selectedLanguageCode, which the apply listener and handleBackPress read later. handleBackPress
 * either finishes this screen behind an interstitial or moves on to the preview or home screen, as
 * shouldOpenPreview decides.
 */
package com.beldarex.videomaker.ui.language

import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdBinding
import app.language.onboarding.ActionClickListener
import app.language.onboarding.LanguageAdapter
import app.language.onboarding.LanguageItem
import app.language.onboarding.ProgressListener
import app.media.AppUtils
import androidx.viewbinding.ViewBindings
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.HomeActivity
import com.beldarex.videomaker.ui.preview.PreviewActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import java.util.Locale
import ads.NativeAdHolder

class LanguageActivity : BaseActivity2<NativeAdBinding>() {
    /**
     * Language code used to find the row to preselect. It starts as the device locale language and
     * is replaced by the stored pref_language when one exists.
     */
    private var currentLanguage: String = ""

    /**
     * Code of the chosen row, written by the adapter callback and by preselection. An empty value
     * means nothing is chosen yet, and handleBackPress checks for that.
     */
    @JvmField
    var selectedLanguageCode: String = ""
    /**
     * Copied from adConfig.showBackIcon, defaulting to true, and used only to decide the back
     * icon's visibility when showExitButton is false.
     */
    private var showSkipButton: Boolean = true
    /**
     * Copied from adConfig.chooseLanguage, defaulting to true. When it is true and no language is
     * stored, no row is preselected.
     */
    @JvmField
    var isFirstRun: Boolean = true
    /**
     * Taken from the launch intent. True makes back finish this screen, and false makes back move
     * on to the next screen.
     */
    @JvmField
    var showExitButton: Boolean = true

    /**
     * Builds the binding by hand, looking up each view by id and checking its type through the
     * casts.
     */
    override fun createBinding(): NativeAdBinding {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.ad_advertiser
        // Each `?: return@run` leaves the block early with id still holding the id that failed.
        // Only a complete set of views reaches the return below.
        run {
            val adAdvertiser = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.ad_body
            val adBody = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.ad_call_to_action
            val adCallToAction = ViewBindings.findChildViewById<View>(view, id) as AppCompatButton? ?: return@run
            id = R.id.ad_headline
            val adHeadline = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.ad_icon
            val adIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ad_media
            val adMedia = ViewBindings.findChildViewById<View>(view, id) as MediaView? ?: return@run
            id = R.id.ad_stars
            val adStars = ViewBindings.findChildViewById<View>(view, id) as RatingBar? ?: return@run
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.iv_done
            val ivDone = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.layout_ad_native
            val layoutAdNative = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.layout_done
            val layoutDone = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.layoutLoadingAd
            val layoutLoadingAd = ViewBindings.findChildViewById<View>(view, id) as ShimmerFrameLayout? ?: return@run
            id = R.id.layout_top_ad
            val layoutTopAd = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.rv_language
            val rvLanguage = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.text_apply
            val textApply = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            // This id comes from a library's R class, not the app's own R class.
            id = com.elvalia.croppylib.R.id.title
            val title = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar? ?: return@run
            return NativeAdBinding(
                view as ConstraintLayout, adAdvertiser, adBody, adCallToAction, adHeadline, adIcon,
                adMedia, adStars, ivBack, ivDone, layoutAdNative, layoutDone, layoutLoadingAd,
                layoutTopAd, rvLanguage, textApply, title, toolbar
            )
        }
        // Reached only when a lookup returned null. The resource name makes the error message
        // readable instead of a raw integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        application?.let {
            if (it is VideoMakerApplication) {
                // A missing config counts as a first run, so the user must choose a language.
                val adFunc = it.adConfig?.chooseLanguage ?: true
                isFirstRun = adFunc
                showSkipButton = it.adConfig?.showBackIcon ?: true
                // "/"-separated country codes; a match with the network country switches the apply label
                val title = it.adConfig?.applyTextCountries ?: ""
                // An empty applyTextCountries keeps the default apply label.
                val strApply = if (title.isNotEmpty()) {
                    // For example, applyTextCountries "in/vn" splits into ["in", "vn"].
                    val codes = title.split("/")
                    // Below Android N the code uses the fixed value "VN" instead of asking the
                    // telephony service.
                    val countryIso =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                        } else "VN"
                    // Matches when the lowercased network country contains any listed code. With
                    // codes ["in", "vn"] and country "vn", text_apply_1 is used.
                    if (codes.any { countryIso.lowercase().contains(it) }) R.string.text_apply_1 else R.string.text_apply
                } else {
                    R.string.text_apply
                }
                binding.textApply.text = getString(strApply)
            }
        }

        // Defaults to true when the launching intent does not set the extra.
        showExitButton = intent.getBooleanExtra("extra_show_exit_button", true)
        // Only the language part of the locale is kept, so en_US gives "en".
        currentLanguage = Locale.getDefault().language

        val preferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        val prefLang = preferences.getString("pref_language", null)
        // With nothing stored, the device language is preselected only when this is not a first
        // run. On a first run the selection stays empty so the user has to pick.
        if (prefLang == null) {
            if (!isFirstRun)
                selectedLanguageCode = currentLanguage
        } else {
            currentLanguage = prefLang
            selectedLanguageCode = prefLang
        }

        // The adapter reports the code of the tapped row, and the apply step later reads it from
        // selectedLanguageCode.
        val adapter = LanguageAdapter(this) {
            selectedLanguageCode = it
        }
        val languageList = ArrayList<LanguageItem>()
        languageList.add(LanguageItem(getString(R.string.text_en_language), "English", "en", R.drawable.flag_en))
        languageList.add(LanguageItem(getString(R.string.text_de_language), "German", "de",  R.drawable.flag_de))
        languageList.add(LanguageItem(getString(R.string.text_nl_language), "German", "nl",  R.drawable.flag_nl))
        languageList.add(LanguageItem(getString(R.string.text_es_language), "Spain", "es",  R.drawable.flag_es))
        languageList.add(LanguageItem(getString(R.string.text_fr_language), "French", "fr",  R.drawable.flag_fr))
        languageList.add(LanguageItem(getString(R.string.text_hi_language), "Hindi", "hi",  R.drawable.flag_hi))
        languageList.add(LanguageItem(getString(R.string.text_ur_language), "Urdu", "ur",  R.drawable.flag_hi))
        languageList.add(LanguageItem(getString(R.string.text_bn_language), "Bengal", "bn",  R.drawable.flag_hi))
        languageList.add(LanguageItem(getString(R.string.text_id_language), "Indonesia", "in",  R.drawable.flag_indo))
        languageList.add(LanguageItem(getString(R.string.text_ms_language), "Malaysia", "ms",  R.drawable.flag_ms))
        languageList.add(LanguageItem(getString(R.string.text_it_language), "Italy", "it",  R.drawable.flag_italia))
        languageList.add(LanguageItem(getString(R.string.text_iw_language), "Hebrew", "iw", R.drawable.flag_iw))
        languageList.add(LanguageItem(getString(R.string.text_ja_language), "Japan", "ja", R.drawable.flag_jp))
        languageList.add(LanguageItem(getString(R.string.text_ko_language), "Korean", "ko", R.drawable.flag_ko))
        languageList.add(LanguageItem(getString(R.string.text_pl_language), "Polish", "pl", R.drawable.flag_pl))
        languageList.add(LanguageItem(getString(R.string.text_pt_language), "Portugal", "pt", R.drawable.flag_pt))
        // This is the only code with a region qualifier, so the preselection loop can match a
        // stored "pt-rBR" exactly while a plain "pt" stops at the earlier Portuguese row.
        languageList.add(LanguageItem(getString(R.string.text_pt_br_language), "Brazil", "pt-rBR", R.drawable.flag_br))
        languageList.add(LanguageItem(getString(R.string.text_ru_language), "Russia", "ru", R.drawable.flag_ru))
        languageList.add(LanguageItem(getString(R.string.text_th_language), "Thailand", "th", R.drawable.flag_th))
        languageList.add(LanguageItem(getString(R.string.text_tr_language), "Türkiye", "tr", R.drawable.flag_tr))
        languageList.add(LanguageItem(getString(R.string.text_ar_language), "Arabic", "ar", R.drawable.flag_ar))
        languageList.add(LanguageItem(getString(R.string.text_fa_language), "Persian", "fa", R.drawable.flag_fa))
        languageList.add(LanguageItem(getString(R.string.text_vi_language), "Vietnam", "vi", R.drawable.flag_vn))
        languageList.add(LanguageItem(getString(R.string.text_zh_language), "China", "zh", R.drawable.flag_zh))
        // The list order is the display order and gives the indices that the preselection loop
        // stores in selectedPosition.
        adapter.replaceItems(languageList)

        binding.adList.apply {
            // Allowed here because the row count is fixed once the list is set.
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(this@LanguageActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }

        // Preselection runs when this is not a first run or a stored language filled
        // selectedLanguageCode. A row matches when its code equals currentLanguage or contains it,
        // and the first match wins through the break.
        if (!isFirstRun || selectedLanguageCode.isNotEmpty()) {
            val prefLangLocal = currentLanguage.lowercase(Locale.ROOT)
            for (index in adapter.items.indices) {
                val languageItem = adapter.items[index]
                // For example, a stored "pt-rBR" becomes "pt-rbr". It neither equals nor is
                // contained in "pt", so it matches only the Brazil row at index 16.
                if (prefLangLocal == languageItem.code.lowercase(Locale.ROOT) || languageItem.code.lowercase(
                        Locale.ROOT).contains(prefLangLocal)) {
                    val languageItemOldPosition = adapter.selectedPosition
                    adapter.selectedPosition = index
                    // Both the old and the new positions are refreshed so the previous highlight
                    // clears and the new one draws.
                    adapter.notifyItemChanged(languageItemOldPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    binding.adList.scrollToPosition(index)

                    // Normalises the selection to the list's own code. If no row matches,
                    // selectedLanguageCode keeps its earlier value.
                    selectedLanguageCode = languageItem.code
                    break
                }
            }
        } else {
            // On a first run with nothing stored, the adapter's selection is reset so no row
            // appears chosen.
            val oldSelectedPosition = adapter.selectedPosition
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(oldSelectedPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }

        // Apply: stores the language (and that it was chosen), applies it, then goes on; on a
        // first run a selection is required.
        binding.actionRow.setOnClickListener(ActionClickListener(this, 0))
        binding.iconImage.setOnClickListener { handleBackPress() }

        // The back icon is hidden only when both showExitButton and showSkipButton are false.
        if (showExitButton) {
            binding.iconImage.visibility = View.VISIBLE
        } else {
            if (showSkipButton) {
                binding.iconImage.visibility = View.VISIBLE
            } else {
                binding.iconImage.visibility = View.GONE
            }
        }

        // Pro users get no ad, and the ad container is removed from the layout.
        if (isProUser) {
            binding.adChoices.visibility = View.GONE
        } else {
            // Any exception while creating or loading the ad is printed, and the screen continues
            // without an ad.
            try {
                NativeAdHolder(
                    this,
                    binding.adChoices,
                    "ca-app-pub-3940256099942544/2247696110",
                    R.layout.layout_ad_native_lang,
                    null
                ).apply {
                    loadAd()
                    // The listener is attached after loadAd is called.
                    listener = ProgressListener(this@LanguageActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Back has two paths: with showExitButton it only closes this screen, and otherwise it
     * continues the onboarding flow.
     */
    override fun handleBackPress() {
        if (!showExitButton) {
            // Skipping on a first run without a choice stores currentLanguage (the device
            // language), so a later launch finds a pref_language and preselects it.
            if (isFirstRun && selectedLanguageCode.isEmpty() && currentLanguage.isNotEmpty()) {
                val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                prefs.edit().putString("pref_language", currentLanguage)
                    .apply()
            }
        }
        if (showExitButton) {
            // The activity finishes inside the callback, which showInterstitialAd runs after its
            // ad step.
            showInterstitialAd(adSize, true) {
                finish()
            }
        } else {
            // Both branches finish this activity so it is not left on the back stack.
            if (shouldOpenPreview()) {
                startActivity(Intent(this@LanguageActivity, PreviewActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@LanguageActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    fun shouldOpenPreview(): Boolean {
        // Without a VideoMakerApplication the preview screen is always chosen. Otherwise preview
        // opens when showPreview is set or the device country is in the showPreviewCountries list.
        var shouldOpenPreview = true
        if (application is VideoMakerApplication) {
            // A missing config or list gives an empty string, which is passed to
            // AppUtils.isCountryInList.
            val countryList = videoMakerApplication?.adConfig?.showPreviewCountries ?: ""
            shouldOpenPreview = ((application as VideoMakerApplication).adConfig?.showPreview
                ?: false) || AppUtils.isCountryInList(this, countryList)
        }
        // Returns true when the application is not a VideoMakerApplication.
        return shouldOpenPreview
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

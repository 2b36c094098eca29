/*
 * Runs one of three deferred updates chosen by an integer type, casting two untyped targets to
 * what that case needs. Type 0 fills the premium screen's short-period and yearly plan cards from
 * billing product details and works out a savings percentage. Type 1 sets the premium dialog's
 * texts. Type 2 swaps a new SurfaceTexture into the video surface state and the player, then
 * releases the old texture and surface. A caller must pair each type with the matching objects, or
 * the cast throws ClassCastException.
 */
package app.premium

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import app.binding.PremiumBinding
import app.binding.PremiumDialogBinding
import app.media.AppUtils
import app.texture.VideoSurfaceState
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.premium.PremiumActivity
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity
import com.google.android.exoplayer2.ExoPlayer as PlaybackController
import com.android.billingclient.api.ProductDetails as ProdProduct
import java.util.Currency
import java.util.Locale

class ViewUpdateTask : Runnable {
    /**
     * First operand, whose class depends on targetType: the premium activity, the dialog binding
     * or the surface state.
     */
    @JvmField
    val targetA: Any?
    @JvmField
    val targetB: Any?
    @JvmField
    val targetType: Int

    constructor(targetA: Any?, targetB: Any?, type: Int) : super() {
        this.targetA = targetA
        this.targetB = targetB
        this.targetType = type
    }

    override fun run() {
        when (targetType) {
            0 -> {
                val activity = targetA as PremiumActivity
                val offers = targetB as List<ProdProduct>
                // With a null list, the safe call skips addAll, and the check below then returns
                // without touching the UI.
                activity.subscriptionOffers?.addAll(offers)
                val subscriptionOffers = activity.subscriptionOffers
                // At least two products are needed: index 0 feeds the short-period card and index
                // 1 the yearly card.
                if (subscriptionOffers == null || subscriptionOffers.size < 2) {
                    return
                }
                // Only the first offer of the first product is read. A null list returns early and
                // leaves the loading view shown.
                val subscriptionOffers2 = subscriptionOffers.get(0)?.subscriptionOfferDetails
                var d2 = 0L
                if (subscriptionOffers2 == null) {
                    return
                }
                if (!subscriptionOffers2.isEmpty()) {
                    val pricingPhases =
                        subscriptionOffers2.get(0).pricingPhases!!.pricingPhaseList

                    // The unit suffix follows region: "month" in the local region, otherwise
                    // "week" in lower case.
                    var x = ""
                    if (AppUtils.isLocalRegion(activity)) {
                        (activity.binding as PremiumBinding).textMonthly!!.text =
                            activity.getString(R.string.text_monthly)
                        x = activity.getString(R.string.text_month)
                    } else {
                        (activity.binding as PremiumBinding).textMonthly!!.text =
                            activity.getString(R.string.text_weekly)
                        x = activity.getString(R.string.text_week).lowercase()
                    }
                    // Trial and non-trial offers get the same text here. The last pricing phase is
                    // taken as the recurring price, since a trial phase would come before it.
                    if (subscriptionOffers2.get(0).offerId != "sub-1-month-trial" &&
                        subscriptionOffers2.get(0).offerId != "sub-1-week-trial"
                    ) {
                        if (pricingPhases.isNotEmpty()) {
                            (activity.binding as PremiumBinding).textMonthlyPrice!!.text =
                                activity.getString(R.string.text_then) + " " + pricingPhases
                                    .get(pricingPhases.size - 1).formattedPrice
                                    .toString() + "/" + x
                            (activity.binding as PremiumBinding).textMonthlyDetail!!.text =
                                pricingPhases
                                    .get(pricingPhases.size - 1).formattedPrice
                                    .toString() + "/" + x
                            // d2 holds the short-period price in micros and becomes the baseline
                            // for the savings percentage. It stays 0 if no phase was read.
                            d2 = pricingPhases
                                .get(pricingPhases.size - 1).priceAmountMicros
                        }
                    } else if (pricingPhases.isNotEmpty()) {
                        (activity.binding as PremiumBinding).textMonthlyPrice!!.text =
                            activity.getString(R.string.text_then) + " " + pricingPhases
                                .get(pricingPhases.size - 1).formattedPrice
                                .toString() + "/" + x
                        (activity.binding as PremiumBinding).textMonthlyDetail!!.text =
                            pricingPhases
                                .get(pricingPhases.size - 1).formattedPrice
                                .toString() + "/" + x
                        d2 = pricingPhases
                            .get(pricingPhases.size - 1).priceAmountMicros
                    }
                    (activity.binding as PremiumBinding).layoutSubOneMonth!!.visibility =
                        View.VISIBLE
                    (activity.binding as PremiumBinding).layoutLoadingOneMonth!!.visibility = View.GONE
                }
                // The yearly product is the default selection.
                activity.selectedOffer = subscriptionOffers[1]
                val subscriptionOffers3 = activity.selectedOffer?.subscriptionOfferDetails
                if (subscriptionOffers3 == null || subscriptionOffers3.size <= 0) {
                    return
                }
                val pricingPhases2 = (subscriptionOffers3.get(0)).pricingPhases!!.pricingPhaseList
                if (pricingPhases2.isNotEmpty()) {
                    // d3 is the yearly price spread per period in micros: divided by 12 months in
                    // the local region, otherwise by 48 weeks.
                    val d3 =
                        if (AppUtils.isLocalRegion(activity)) pricingPhases2.get(pricingPhases2.size - 1).priceAmountMicros / 12.0f else pricingPhases2.get(
                            pricingPhases2.size - 1
                        ).priceAmountMicros / 48.0f
                    // Example: a yearly price of 120,000,000 micros over 12 gives 10,000,000;
                    // against a monthly price of 20,000,000 this is 100 - 50 = 50%. If d2 is 0,
                    // the division gives infinity or NaN, which become Int.MIN_VALUE or 0 and fall
                    // back below.
                    var saving = (100f - d3 * 100f / d2).toInt()
                    // Out-of-range savings fall back to a fixed value
                    if (saving <= 0 || saving >= 100) {
                        saving = 50
                    }
                    // The ad config's splash flag counts only when the application is the app's
                    // own class; otherwise it is treated as off.
                    val splashEnabled = if (activity.getApplication() is VideoMakerApplication) {
                        (activity.getApplication() as VideoMakerApplication).adConfig?.showSplash ?: false
                    } else {
                        false
                    }
                    // d4 has the same per-period split in currency units, for example 120,000,000
                    // micros gives 120.0, divided by 12 gives 10.0.
                    val d4 =
                        if (AppUtils.isLocalRegion(activity)) pricingPhases2.get(pricingPhases2.size - 1).priceAmountMicros / 1000000f / 12.0f else pricingPhases2.get(
                            pricingPhases2.size - 1
                        ).priceAmountMicros / 1000000f / 48.0f
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // giving "10.00".
                    val format = "%.2f".format(Locale.US, d4)
                    val extra =
                        if (AppUtils.isLocalRegion(activity)) activity.getString(R.string.text_month) else activity.getString(
                            R.string.text_week
                        ).lowercase()
                    val description: String =
                        if (subscriptionOffers3.get(0).offerId == "sub-1-year-trial") {
                            activity.getString(R.string.text_then) + " " + pricingPhases2.get(
                                pricingPhases2.size - 1
                            ).formattedPrice + "/" + activity.getString(
                                R.string.text_year
                            )
                        } else {
                            activity.getString(R.string.text_then) + " " + pricingPhases2.get(
                                pricingPhases2.size - 1
                            ).formattedPrice + "/" + activity.getString(
                                R.string.text_year
                            )
                        }
                    // Builds a suffix such as " (10.00 $/month)", using the currency symbol of the
                    // phase's ISO code. A trial offer gets two leading spaces.
                    val format2: String =
                        (if (subscriptionOffers3.get(0).offerId == "sub-1-year-trial") "  (" else " (") + "$format " + Currency.getInstance(pricingPhases2.get(pricingPhases2.size - 1).priceCurrencyCode).symbol + "/" + extra + ")"
                    // The per-period breakdown is appended only when the device is not in
                    // Vietnamese, splash is enabled and the promo is off.
                    val description2 =
                        if (AppUtils.isNotVietnamese(activity) && splashEnabled && !activity.promoEnabled) description + format2 else description
                    // A yearly trial shows the free-trial label as its detail. Otherwise the
                    // detail is the per-period price with no space before the symbol.
                    if (subscriptionOffers3.get(0).offerId == "sub-1-year-trial") {
                        (activity.binding as PremiumBinding).textAnnuallyDetail!!.text =
                            activity.getString(R.string.text_3_days_free_trial)
                        (activity.binding as PremiumBinding).textAnnuallyPrice!!.text =
                            description2
                        (activity.binding as PremiumBinding).textAnnually!!.text =
                            activity.getString(R.string.text_annually)
                    } else {
                        (activity.binding as PremiumBinding).textAnnuallyDetail!!.text =
                            format + Currency.getInstance(
                                pricingPhases2.get(pricingPhases2.size - 1).priceCurrencyCode
                            ).symbol + "/" + extra
                        (activity.binding as PremiumBinding).textAnnuallyPrice!!.text =
                            description2
                        (activity.binding as PremiumBinding).textAnnually!!.text =
                            activity.getString(R.string.text_annually)
                    }
                    (activity.binding as PremiumBinding).textHot!!.text =
                        (activity.getString(R.string.text_save) + " " + saving + "%")
                    (activity.binding as PremiumBinding).textHot!!.visibility = View.VISIBLE
                    (activity.binding as PremiumBinding).viewChainHot!!.visibility = View.VISIBLE
                    (activity.binding as PremiumBinding).layoutSubOneYear!!.visibility =
                        View.VISIBLE
                    // Reached only when the yearly product has pricing phases. Otherwise the
                    // yearly card and the savings badge stay hidden.
                    activity.selectPlan(2)
                    return
                }
                return
            }
            1 -> {
                // Here targetA is the dialog binding and targetB is the activity that supplies the
                // strings.
                val binding = targetA as PremiumDialogBinding
                val activity2 = targetB as ImageVideoMakerActivity
                val str =
                    activity2.getString(R.string.free_trial_to_unlock_export_video_full_hd)
                val dp2 = ImageVideoMakerActivity.defaultPosition
                binding.messageText.text = str
                binding.premiumButton.text = activity2.getString(R.string.free_trial)
            }
            2 -> {
                // targetB may be null. The previous texture and surface are read before being
                // replaced, so they can be released afterwards.
                val surfaceState = targetA as VideoSurfaceState
                val surfaceTexture = targetB as SurfaceTexture?
                val surfaceTexture2 = surfaceState.surfaceTexture
                val surface = surfaceState.surface
                surfaceState.surfaceTexture = surfaceTexture
                // A new Surface wraps the new texture and is stored so that a later swap can
                // release it.
                val surface2 = Surface(surfaceTexture)
                surfaceState.surface = surface2
                val player = surfaceState.player
                // With no player yet, only the state is updated; the stored surface is there for
                // later use.
                if (player != null) {
                    (player as PlaybackController).setVideoSurface(surface2)
                }
                // Released only after the player has moved to the new surface, so the player never
                // holds a released one.
                surfaceTexture2?.release()
                surface?.release()
            }
        }
    }
}

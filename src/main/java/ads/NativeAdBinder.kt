/*
 * Fills an inflated NativeAdView with a loaded native ad and swaps it into a container.
 * NativeAdHolder creates the binder and registers it with its AdLoader, so onNativeAdLoaded runs
 * for each ad received. It finds the asset views by id, registers them with the ad view and sets
 * their content. It hides optional views whose asset is missing, then attaches the ad, replaces
 * the container's children and tells the holder's listener. With a null container nothing is bound
 * and the listener is not called.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.beldarex.video.photoslideshow.videomaker.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBinder(
    val container: ViewGroup?,
    val owner: NativeAdHolder,
    val nativeAdView: NativeAdView
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        container?.apply {
            nativeAdView.apply {
                visibility = View.VISIBLE
                // The layout must hold these ids with matching widget types. The casts below fail
                // if the headline, body or call-to-action view is missing or has another type.
                headlineView = findViewById(R.id.ad_headline)
                bodyView = findViewById(R.id.ad_body)
                callToActionView = findViewById(R.id.ad_call_to_action)
                iconView = findViewById(R.id.ad_icon)
                starRatingView = findViewById(R.id.ad_stars)
                advertiserView = findViewById(R.id.ad_advertiser)
                (headlineView as TextView).text = nativeAd.headline
                (bodyView as TextView).text = nativeAd.body
                (callToActionView as Button).text = nativeAd.callToAction
                // The media view is optional and is registered only when the layout has one, so
                // layouts without media still bind.
                if (findViewById<MediaView?>(R.id.ad_media) != null)
                    mediaView = findViewById(R.id.ad_media)

                // Local copies let the null checks below smart-cast.
                val icon = nativeAd.icon
                val iconView = iconView
                val priceView = priceView
                val storeView = storeView
                val starRatingView = starRatingView
                val advertiserView = advertiserView
                if (icon == null) {
                    if (iconView != null) {
                        iconView.visibility = View.GONE
                    }
                } else if (iconView != null) {
                    (getIconView() as ImageView).setImageDrawable(icon.drawable)
                    iconView.visibility = View.VISIBLE
                }

                // Price and store are filled only when a price or store view is already registered
                // on the ad view, because this method registers neither.
                if (getPriceView() != null) {
                    if (nativeAd.price == null) {
                        if (priceView != null) {
                            priceView.visibility = View.GONE
                        }
                    } else {
                        if (priceView != null) {
                            priceView.visibility = View.VISIBLE
                        }
                        (getPriceView() as TextView).setText(nativeAd.price)
                    }
                }

                if (getStoreView() != null) {
                    if (nativeAd.store == null) {
                        if (storeView != null) {
                            storeView.visibility = View.GONE
                        }
                    } else {
                        if (storeView != null) {
                            storeView.visibility = View.VISIBLE
                        }
                        (getStoreView() as TextView).setText(nativeAd.store)
                    }
                }

                // The rating is shown only when the ad has one and a star view exists; otherwise
                // the view is hidden. For example, a rating of 4.5 sets the bar to 4.5f.
                if (nativeAd.starRating == null) {
                    if (starRatingView != null) {
                        starRatingView.visibility = View.GONE
                    }
                } else {
                    if (getStarRatingView() != null && nativeAd.starRating != null) {
                        (getStarRatingView() as RatingBar).rating =
                            nativeAd.starRating!!.toFloat()
                        if (starRatingView != null) {
                            starRatingView.visibility = View.VISIBLE
                        }
                    } else {
                        if (starRatingView != null) {
                            starRatingView.visibility = View.GONE
                        }
                    }
                }

                // When the ad has an advertiser, the ad_advertiser view must exist, because the
                // cast runs before the null check.
                if (nativeAd.advertiser == null) {
                    if (advertiserView != null) {
                        advertiserView.visibility = View.GONE
                    }
                } else {
                    (getAdvertiserView() as TextView).setText(nativeAd.advertiser)
                    if (advertiserView != null) {
                        advertiserView.visibility = View.VISIBLE
                    }
                }

                // The ad is bound last, once every asset view is registered and filled.
                setNativeAd(nativeAd)
            }

            // The same ad view is reused on every load. Removing all children first detaches it,
            // so addView never gets a view that still has a parent, and the container holds only
            // this ad.
            removeAllViews()
            addView(nativeAdView)
            // The holder's listener is read at call time, so a listener changed after construction
            // still gets the call.
            owner.listener?.onAdLoaded()
        }
    }

}

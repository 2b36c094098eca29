/*
 * Shows a subscription paywall: a fixed list of pro features in a RecyclerView, plus a
 * BillingManager that loads one subscription product and reports purchases. initViews builds the
 * list, creates the manager with a listener, then calls connect() and refresh(). When billing
 * reports ready, product details are queried on an IO coroutine; the loaded details and purchase
 * events are handed back to the main thread through runOnUiThread. billingManager, subscriptionJob
 * and selectedProduct are shared between these callbacks, and each callback first checks
 * isActivityAlive2. onDestroy cancels the job and detaches the manager.
 */
package com.beldarex.videomaker.provider

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.BillingManager
import app.binding.ProgressListBinding
import app.callbacks.DispatchRunnable
import app.callbacks.DispatchRunnable2
import app.callbacks.ListenerAdapter
import app.callbacks.ProdAdapter
import app.callbacks.SwitchClickListener
import app.clicks.PremiumAndPurchaseClickListener
import app.clicks.UiUpdateTask
import app.premium.ProductItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProdActivity : BaseActivity2<ProgressListBinding>() {

    /**
     * Assigned in initViews and cleared in onDestroy, so the query coroutine reads it with ?. and
     * does nothing if it runs after teardown.
     */
    @JvmField
    var billingManager: BillingManager? = null
    /**
     * The query coroutine runs in a CoroutineScope not tied to this activity's lifecycle, so the
     * job is kept here for onDestroy to cancel.
     */
    var subscriptionJob: Job? = null
    /**
     * Read only when a purchase is acknowledged, to build the analytics event name; null leaves
     * the suffix empty.
     */
    @JvmField
    var selectedProduct: ProductDetails? = null
    @JvmField
    var products = ArrayList<ProductDetails>()

    // Binds the views of activity_prod, failing on the first required view that is missing
    override fun createBinding(): ProgressListBinding {
        val view = layoutInflater.inflate(R.layout.activity_prod, null, false)
        // id is updated before each lookup, so when a lookup returns null it still holds that
        // view's id for the error message below.
        var id = R.id.btn_buy
        val btnBuy = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (btnBuy != null) {
            id = R.id.iv_exit
            val ivExit = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivExit != null) {
                id = R.id.iv_icon
                val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivIcon != null) {
                    id = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (progressBar != null) {
                        id = R.id.rvPremium
                        val rvPremium = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (rvPremium != null) {
                            id = R.id.textBuy
                            val textBuy = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textBuy != null) {
                                id = R.id.text_name
                                val textName = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textName != null) {
                                    id = R.id.text_price
                                    val textPrice = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textPrice != null) {
                                        id = R.id.text_try_limited
                                        val textTryLimited = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (textTryLimited != null) {
                                            id = R.id.tv_sub_notifycation
                                            val tvSubNotification = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvSubNotification != null) {
                                                id = R.id.view_bottom
                                                val viewBottom = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (viewBottom != null) {
                                                    id = R.id.viewClickBuy
                                                    val viewClickBuy = ViewBindings.findChildViewById<View>(view, id)
                                                    if (viewClickBuy != null) {
                                                        id = R.id.viewContinue
                                                        val viewContinue = ViewBindings.findChildViewById<CardView>(view, id)
                                                        if (viewContinue != null) {
                                                            // The root is cast to ConstraintLayout, so a layout
                                                            // whose root is another type throws
                                                            // ClassCastException here instead of the
                                                            // missing-view error.
                                                            return ProgressListBinding(
                                                                view as ConstraintLayout, btnBuy, ivExit,
                                                                ivIcon, progressBar, rvPremium, textBuy, textName,
                                                                textPrice, textTryLimited, tvSubNotification,
                                                                viewBottom, viewClickBuy, viewContinue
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
                }
            }
        }
        // getResourceName turns the failed id into its full resource name; for example, if iv_icon
        // is absent, the message names iv_icon and not btn_buy.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // The job is cancelled and the manager's activity reference is cleared before
        // super.onDestroy, so a late billing callback finds no activity and a null manager.
        subscriptionJob?.cancel()
        billingManager?.activity = null
        billingManager = null
        super.onDestroy()
    }

    override fun initViews() {
        FirebaseAnalytics.getInstance(this).logEvent("vm_event_start_prod", null)

        intent.getBooleanExtra("extra_open_premium", false)
        // Seven feature rows, in display order; the list is built fresh on each initViews call and
        // handed to the adapter through replaceItems.
        val listFeatureItem = ArrayList<ProductItem>()
        listFeatureItem.add(ProductItem(getString(R.string.text_video_maker), R.drawable.ic_prod_video, true, true))
        listFeatureItem.add(ProductItem(getString(R.string.photo_editor), R.drawable.ic_photo_editor, true, true))
        listFeatureItem.add(ProductItem(getString(R.string.remove_ad), R.drawable.ic_block_ad, false, true))
        listFeatureItem.add(ProductItem(getString(R.string.text_1080_export), R.drawable.ic_resolution, false, true))
        listFeatureItem.add(ProductItem(getString(R.string.pro_transition), R.drawable.ic_transition, false, true))
        listFeatureItem.add(ProductItem(getString(R.string.pro_frame), R.drawable.ic_frame, false, true))
        listFeatureItem.add(ProductItem(getString(R.string.pro_filter), R.drawable.ic_effect_video, false, true))
        val prodAdapter = ProdAdapter()
        prodAdapter.replaceItems(listFeatureItem)

        (binding as ProgressListBinding).run {
            itemList.layoutManager = LinearLayoutManager(this@ProdActivity, RecyclerView.VERTICAL, false)
            itemList.adapter = prodAdapter
        }
        val billingListener = ListenerAdapter(this, 0)
        // Falls back to "sub_1_week" when the application is not a VideoMakerApplication, or when
        // its adConfig or productId is null.
        val defaultProductId = (this.application as? VideoMakerApplication)?.adConfig?.productId ?: "sub_1_week"
        val billingManager = BillingManager(this, billingListener).apply {
            // Exactly one product of type SUBS is registered, so the details query asks only for
            // that subscription.
            setProductParams(arrayOf(QueryProductDetailsParams.Product.newBuilder().setProductId(defaultProductId).setProductType(BillingClient.ProductType.SUBS).build()).toList())
            // The listener is installed before connect() is called, so it is already in place for
            // whatever connect triggers.
            setBillingListener(object : BillingManager.BillingListener {
                override fun onBillingClientReady() {
                    if (isActivityAlive2()) {
                        // The product query runs on Dispatchers.IO, off the main thread; the
                        // results come back through onSubscriptionDetailsLoaded.
                        subscriptionJob = CoroutineScope(Dispatchers.IO).launch {
                            this@ProdActivity.billingManager?.queryProducts()
                        }
                        subscriptionJob!!.start()
                    }
                }

                // Setup completion needs no action here; readiness is handled in
                // onBillingClientReady.
                override fun onBillingSetupFinished(isShow: Boolean) {
                }

                // A new purchase and a restored purchase get the same treatment: one analytics
                // event, then the same runnable posted to the main thread.
                override fun onPurchasesUpdated(purchases: List<Purchase>, doAcknowledge: Boolean) {
                    if (isActivityAlive2()) {
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vm_event_prod_bought", null)
                        runOnUiThread(DispatchRunnable2(this@ProdActivity, 0))
                    }
                }

                // A failed purchase leaves the paywall open and unchanged.
                override fun onPurchaseFailed(success: Boolean) {
                }

                override fun onPurchasesRestored(purchases: List<Purchase>, isShow: Boolean) {
                    if (isActivityAlive2()) {
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vm_event_prod_bought", null)
                        runOnUiThread(DispatchRunnable2(this@ProdActivity, 0))
                    }
                }

                override fun onSubscriptionDetailsLoaded(listProduct: List<ProductDetails>) {
                    if (isActivityAlive2()) {
                        // runOnUiThread runs the task at once if already on the main thread and
                        // otherwise queues it, so the list update touches views only from the main
                        // thread.
                        runOnUiThread(UiUpdateTask(this@ProdActivity, listProduct, 1))
                    }
                }

                override fun onPurchaseAcknowledged(purchase: Purchase, show: Boolean) {
                    if (isActivityAlive2()) {
                        // For example, productId "sub_1_week" gives the event
                        // "vm_event_prod_bought_prod_sub_1_week"; with no selected product the
                        // name ends in "vm_event_prod_bought_".
                        val sku = selectedProduct?.let { "prod_${it.productId}" }.orEmpty()
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vm_event_prod_bought_$sku", null)
                        runOnUiThread(DispatchRunnable2(this@ProdActivity, 0))
                    }
                }

                // In-app (non-subscription) details are ignored, since only a SUBS product was
                // registered.
                override fun onInAppDetailsLoaded(products: List<ProductDetails>) {
                }

            })
            // connect() and refresh() run only after the product params and the listener are set
            // on the manager.
            connect()
            refresh()
        }.also { this.billingManager = it }

        (binding as ProgressListBinding).run {
            // Joins the two strings with a single space into one line of label text.
            detailText.text = getString(R.string.text_or) + " " + getString(R.string.text_try_limited)
            // detailText and image share the same click behaviour (SwitchClickListener with 0),
            // while divider uses PremiumAndPurchaseClickListener with 1.
            detailText.setOnClickListener(SwitchClickListener(this@ProdActivity, 0))
            divider.setOnClickListener(PremiumAndPurchaseClickListener(this@ProdActivity, 1))
            image.setOnClickListener(SwitchClickListener(this@ProdActivity, 0))
        }
    }

    /**
     * The back press is routed to DispatchRunnable (leave with an ad) on the main thread instead of
     * finishing directly.
     */
    override fun handleBackPress() {
        runOnUiThread(DispatchRunnable(this, 0))
    }

    fun exitWithAd() {
        try {
            // finish is passed as the completion lambda, so the activity closes only when that
            // callback runs, not right after the ad is requested.
            showInterstitialAd(adSize, true) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                finish()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * False once finish() has been called or onDestroy has run; every billing callback checks it
     * before touching the UI or logging.
     */
    fun isActivityAlive2(): Boolean {
        return !isFinishing && !isDestroyed
    }

    /** A purchase went through: the user is pro, and the paywall closes with RESULT_OK. */
    fun onPurchaseSuccess() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in the app see pref_is_pro as true.
        getSharedPreferences("video_maker_preference", MODE_PRIVATE).edit().putBoolean("pref_is_pro", true).apply()
        // setResult comes before finish so the caller receives RESULT_OK when this activity
        // closes.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}

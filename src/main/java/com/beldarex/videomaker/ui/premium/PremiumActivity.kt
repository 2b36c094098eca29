/*
 * Shows the premium purchase screen: a feature carousel, three plan cards (monthly or weekly,
 * yearly, one-time), a buy button and a restore link, all wired to a BillingManager built in
 * initViews. initViews registers the product queries and a listener whose callbacks only act while
 * the activity is neither finishing nor destroyed, and hand their results to runnables posted to
 * the UI thread. Plan clicks fill selectedOffer and highlight a card through selectPlan, and the
 * buy button passes selectedOffer to startPurchase. A back press may open a trial dialog that can
 * start a purchase of its own. onDestroy cancels both jobs and clears the billing client, so later
 * purchase queries are skipped.
 */
package com.beldarex.videomaker.ui.premium

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.animation.ObjectAnimator as RotationAnimator
import com.android.billingclient.api.Purchase
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.base.BaseActivity2
import com.beldarex.videomaker.ui.HomeActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.PremiumBinding
import app.billing.BillingManager
import app.callbacks.ToastRunnable
import app.callbacks.TrialDialog
import app.clicks.ToolbarBackClickListener
import app.listener.ParamActionRunnable
import app.media.AppUtils
import app.premium.PremiumAdapter
import app.premium.PremiumClickListener
import app.premium.ProductItem
import app.premium.PurchaseRestoreRunnable
import app.premium.PurchaseResultRunnable
import app.premium.PurchaseToastRunnable
import app.premium.ViewUpdateTask
import app.ui.handlers.EditorCallbackHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.launch
import helpers.DelayedUiTask
import com.android.billingclient.api.QueryProductDetailsParams.Product as ProductParams
import com.android.billingclient.api.ProductDetails as ProdProduct
import androidx.viewbinding.ViewBindings as ViewUtils

/**
 * The layout is built by createBinding, and the activity itself is the click listener for the
 * three plan cards and the buy view.
 */
class PremiumActivity : BaseActivity2<PremiumBinding>(), View.OnClickListener {

    /**
     * Subscription products as loaded: onClick and handleBackPress read index 0 as the monthly or
     * weekly plan and index 1 as the yearly plan, and touch neither unless the list holds at least
     * two entries.
     */
    var subscriptionOffers: ArrayList<ProdProduct?>? = null
    /**
     * One-time products; only index 0 is ever used.
     */
    var oneTimeOffers: ArrayList<ProdProduct?>? = null
    /**
     * The product that the buy view sends to startPurchase; it stays null until a plan card click
     * finds a usable product.
     */
    var selectedOffer: ProdProduct? = null
    /**
     * Main-looper handler, created in initViews and used to post delayedTask.
     */
    var handler: Handler? = null
    @JvmField
    var billingManager: BillingManager? = null
    /**
     * Job that runs queryProducts once the billing client is ready; onDestroy cancels it.
     */
    var billingJob: CoroutineJob? = null;
    var queryJob: CoroutineJob? = null
    @JvmField
    var failureCount = 0
    /**
     * Read from the "extra_open_premium" intent extra; when true, leaving by back goes to
     * HomeActivity instead of only finishing.
     */
    var openPremiumExtra = false
    @JvmField
    var buyingOnBack = false
    @JvmField
    var buyInProgress = false
    /**
     * These three flags keep their initial values unless the application is a
     * VideoMakerApplication; see initViews.
     */
    var trialEnabled = false
    var preferYearlyOffer = true
    var promoEnabled = true
    var lastTimestamp = 0L

    /**
     * Rows shown in the horizontal rvPremium list, filled once in initViews.
     */
    var features = ArrayList<ProductItem>()

    /**
     * Posted 10 ms after initViews sets up the screen.
     */
    var delayedTask: Runnable = DelayedUiTask(this, 1)

    override fun createBinding(): PremiumBinding {
        // Inflated with no parent, so the root view is the ConstraintLayout passed to
        // PremiumBinding as its root.
        val view = layoutInflater.inflate(R.layout.activity_pro, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.btn_buy
        // missingId is updated before each lookup, so when a view is absent, return@run leaves the
        // block with missingId naming that view. For example, if rvPremium is absent, every
        // earlier lookup succeeds, missingId is R.id.rvPremium, and the exception reports that
        // id's resource name.
        run {
            val btnBuy = ViewUtils.findChildViewById<View>(view, R.id.btn_buy) as LinearLayout? ?: return@run
            missingId = R.id.btn_choose_one_month
            val btnChooseOneMonth = ViewUtils.findChildViewById<View>(view, R.id.btn_choose_one_month) as ConstraintLayout? ?: return@run
            missingId = R.id.btn_choose_one_time_product
            val btnChooseOneTimeProduct = ViewUtils.findChildViewById<View>(view, R.id.btn_choose_one_time_product) as ConstraintLayout? ?: return@run
            missingId = R.id.btn_choose_one_year
            val btnChooseOneYear = ViewUtils.findChildViewById<View>(view, R.id.btn_choose_one_year) as ConstraintLayout? ?: return@run
            missingId = R.id.iv_choose_one_month
            val ivChooseOneMonth = ViewUtils.findChildViewById<View>(view, R.id.iv_choose_one_month) as ImageView? ?: return@run
            missingId = R.id.iv_choose_one_year
            val ivChooseOneYear = ViewUtils.findChildViewById<View>(view, R.id.iv_choose_one_year) as ImageView? ?: return@run
            missingId = R.id.iv_onetime_1
            val ivOnetime1 = ViewUtils.findChildViewById<View>(view, R.id.iv_onetime_1) as ImageView? ?: return@run
            missingId = R.id.ivThumb
            val ivThumb = ViewUtils.findChildViewById<View>(view, R.id.ivThumb) as ImageView? ?: return@run
            missingId = R.id.layoutLifetime
            val layoutLifetime = ViewUtils.findChildViewById<View>(view, R.id.layoutLifetime) as ConstraintLayout? ?: return@run
            missingId = R.id.layoutLoadingLifetime
            val layoutLoadingLifetime = ViewUtils.findChildViewById<View>(view, R.id.layoutLoadingLifetime) as ProgressBar? ?: return@run
            missingId = R.id.layoutLoadingOneMonth
            val layoutLoadingOneMonth = ViewUtils.findChildViewById<View>(view, R.id.layoutLoadingOneMonth) as ProgressBar? ?: return@run
            missingId = R.id.layoutLoadingYear
            val layoutLoadingYear = ViewUtils.findChildViewById<View>(view, R.id.layoutLoadingYear) as ProgressBar? ?: return@run
            missingId = R.id.layoutSubOneMonth
            val layoutSubOneMonth = ViewUtils.findChildViewById<View>(view, R.id.layoutSubOneMonth) as ConstraintLayout? ?: return@run
            missingId = R.id.layoutSubOneYear
            val layoutSubOneYear = ViewUtils.findChildViewById<View>(view, R.id.layoutSubOneYear) as ConstraintLayout? ?: return@run
            missingId = R.id.rvPremium
            val rvPremium = ViewUtils.findChildViewById<View>(view, R.id.rvPremium) as RecyclerView? ?: return@run
            missingId = R.id.textAnnually
            val textAnnually = ViewUtils.findChildViewById<View>(view, R.id.textAnnually) as TextView? ?: return@run
            missingId = R.id.textAnnuallyDetail
            val textAnnuallyDetail = ViewUtils.findChildViewById<View>(view, R.id.textAnnuallyDetail) as TextView? ?: return@run
            missingId = R.id.textAnnuallyPrice
            val textAnnuallyPrice = ViewUtils.findChildViewById<View>(view, R.id.textAnnuallyPrice) as TextView? ?: return@run
            missingId = R.id.textBuy
            val textBuy = ViewUtils.findChildViewById<View>(view, R.id.textBuy) as TextView? ?: return@run
            missingId = R.id.textDetails
            val textDetails = ViewUtils.findChildViewById<View>(view, R.id.textDetails) as TextView? ?: return@run
            missingId = R.id.textHot
            val textHot = ViewUtils.findChildViewById<View>(view, R.id.textHot) as TextView? ?: return@run
            missingId = R.id.textLifetime
            val textLifetime = ViewUtils.findChildViewById<View>(view, R.id.textLifetime) as TextView? ?: return@run
            missingId = R.id.textMonthly
            val textMonthly = ViewUtils.findChildViewById<View>(view, R.id.textMonthly) as TextView? ?: return@run
            missingId = R.id.textMonthlyDetail
            val textMonthlyDetail = ViewUtils.findChildViewById<View>(view, R.id.textMonthlyDetail) as TextView? ?: return@run
            missingId = R.id.textMonthlyPrice
            val textMonthlyPrice = ViewUtils.findChildViewById<View>(view, R.id.textMonthlyPrice) as TextView? ?: return@run
            missingId = R.id.textOneTimePrice
            val textOneTimePrice = ViewUtils.findChildViewById<View>(view, R.id.textOneTimePrice) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewUtils.findChildViewById<View>(view, R.id.toolbar) as Toolbar? ?: return@run
            missingId = R.id.tvRestore
            val tvRestore = ViewUtils.findChildViewById<View>(view, R.id.tvRestore) as TextView? ?: return@run
            missingId = R.id.viewA
            val viewA = ViewUtils.findChildViewById<View>(view, R.id.viewA) as LinearLayout? ?: return@run
            missingId = R.id.view_chain_hot
            val viewChainHot = ViewUtils.findChildViewById<View>(view, R.id.view_chain_hot) ?: return@run
            missingId = R.id.viewClickBuy
            val viewClickBuy = ViewUtils.findChildViewById<View>(view, R.id.viewClickBuy) ?: return@run
            missingId = R.id.viewContinue
            val viewContinue = ViewUtils.findChildViewById<View>(view, R.id.viewContinue) as CardView? ?: return@run
            missingId = R.id.viewGuid
            val viewGuid = ViewUtils.findChildViewById<View>(view, R.id.viewGuid) ?: return@run
            missingId = R.id.viewSelectPurchase
            val viewSelectPurchase = ViewUtils.findChildViewById<View>(view, R.id.viewSelectPurchase) as ConstraintLayout? ?: return@run
            missingId = R.id.viewWtf
            val viewWtf = ViewUtils.findChildViewById<View>(view, R.id.viewWtf) as LinearLayout? ?: return@run
            // Only reached when every lookup found a view; this return leaves createBinding
            // itself, so the throw below is skipped.
            return PremiumBinding(
                view as ConstraintLayout, btnBuy,
                btnChooseOneMonth, btnChooseOneTimeProduct, btnChooseOneYear, ivChooseOneMonth, ivChooseOneYear,
                ivOnetime1, ivThumb, layoutLifetime, layoutLoadingLifetime, layoutLoadingOneMonth, layoutLoadingYear,
                layoutSubOneMonth, layoutSubOneYear, rvPremium, textAnnually, textAnnuallyDetail,
                textAnnuallyPrice, textBuy, textDetails, textHot, textLifetime,
                textMonthly, textMonthlyDetail, textMonthlyPrice, textOneTimePrice, toolbar,
                tvRestore, viewA, viewChainHot, viewClickBuy, viewContinue,
                viewGuid, viewSelectPurchase, viewWtf
            )
        }
        // Reached only after a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // A null view is ignored.
        if (null == view) {
            return
        }

        var offerDetail: ProdProduct?

        when (view.id) {
            R.id.btn_choose_one_month -> {
                val offers = subscriptionOffers
                // Both subscription cards require at least two loaded products, even though this
                // one only reads index 0.
                if (offers != null && offers.size >= 2) {
                    val offer = offers[0]
                    if (offer != null && offer.subscriptionOfferDetails != null && offer.subscriptionOfferDetails.size > 0) {
                        // Only the first offer of the product is checked; a trial offer id
                        // switches the buy label to the free-trial text.
                        val p = offer.subscriptionOfferDetails[0] as ProdProduct.SubscriptionOfferDetails
                        if (p.offerId == "sub-1-month-trial" || p.offerId == "sub-1-week-trial") {
                            binding.textBuy.text = getString(R.string.text_3_days_free_trial)
                        } else {
                            binding.textBuy.text = getString(R.string.text_continue)
                        }
                        selectedOffer = offer
                        selectPlan(1)
                    }
                }

            }

            R.id.btn_choose_one_year -> {
                val offers = subscriptionOffers
                if (offers != null && offers.size >= 2) {
                    val offer = offers[1]
                    if (offer != null && offer.subscriptionOfferDetails != null && offer.subscriptionOfferDetails.size > 0) {
                        val offer2 = offer.subscriptionOfferDetails[0] as ProdProduct.SubscriptionOfferDetails
                        if (offer2.offerId == "sub-1-year-trial") {
                            binding.textBuy.text = getString(R.string.text_3_days_free_trial)
                        } else {
                            binding.textBuy.text = getString(R.string.text_continue)
                        }
                        selectedOffer = offer
                        // The yearly card checks only "sub-1-year-trial", while the monthly card
                        // accepts both the month and week trial ids.
                        selectPlan(2)
                    }
                }

            }

            R.id.btn_choose_one_time_product -> {
                val offers = oneTimeOffers
                // With an empty list, selectedOffer keeps whatever an earlier click put there,
                // while the one-time card is still highlighted.
                if (offers != null && offers.size > 0) {
                    selectedOffer = offers[0]
                }
                binding.textBuy.text = getString(R.string.text_continue)
                selectPlan(3)
            }

            R.id.viewClickBuy -> {
                // Buying is allowed only while all three plan layouts are visible; otherwise the
                // user gets a loading toast. With every layout visible but no plan chosen, the
                // click does nothing.
                if (binding.layoutSubOneMonth.visibility == View.VISIBLE &&
                    binding.layoutSubOneYear.visibility == View.VISIBLE &&
                    binding.layoutLifetime.visibility == View.VISIBLE
                ) {
                    if (null != selectedOffer) {
                        offerDetail = selectedOffer
                        FirebaseAnalytics.getInstance(this).logEvent(
                            "vm_event_premium_start_buy", null
                        )
                        // Set before the call so that a back press during the purchase is ignored
                        // until a failure or acknowledgement callback clears it.
                        buyInProgress = true
                        billingManager?.startPurchase(this, offerDetail!!)
                    }
                } else {
                    val text = getString(R.string.text_loading)
                    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Cancels both coroutine jobs and clears the client reference before dropping the manager, so
     * queryPurchases and the listener's billingManager?.queryProducts() find nothing to call
     * afterwards.
     */
    override fun onDestroy() {
        billingJob?.cancel(null)
        queryJob?.cancel(null)
        billingManager?.billingClient = null
        billingManager = null
        super.onDestroy()
    }

    override fun initViews() {
        if (application is VideoMakerApplication) {
            // With a VideoMakerApplication whose adConfig is null, trialEnabled and promoEnabled
            // become true and preferYearlyOffer becomes false. With any other application, they
            // stay at their initial values: false, true and true.
            trialEnabled = (application as VideoMakerApplication).adConfig?.isFailed ?: true
            promoEnabled = (application as VideoMakerApplication).adConfig?.isPremium ?: true
            preferYearlyOffer = (application as VideoMakerApplication).adConfig?.showBanner ?: false
        }

        // Per-plan price texts show only when promoEnabled holds and AppUtils.isNotVietnamese
        // returns true; otherwise they are removed from layout with GONE.
        if (promoEnabled && AppUtils.isNotVietnamese(this)) {
            binding.textMonthlyPrice.visibility = View.VISIBLE
            binding.textAnnuallyPrice.visibility = View.VISIBLE
        } else {
            binding.textMonthlyPrice.visibility = View.GONE
            binding.textAnnuallyPrice.visibility = View.GONE
        }

        openPremiumExtra = intent.getBooleanExtra("extra_open_premium", false)
        subscriptionOffers = ArrayList<ProdProduct?>()
        oneTimeOffers = ArrayList<ProdProduct?>()
        // Seven feature rows, each a string and an icon, passed to the adapter in this order.
        features.add(ProductItem(getString(R.string.pro_transition), R.drawable.ic_transition))
        features.add(ProductItem(getString(R.string.pro_frame), R.drawable.ic_frame))
        features.add(ProductItem(getString(R.string.text_unlimited_photos), R.drawable.ic_crown_1))
        features.add(ProductItem(getString(R.string.text_1080_export), R.drawable.ic_resolution))
        features.add(ProductItem(getString(R.string.pro_filter), R.drawable.ic_effect_video))
        features.add(ProductItem(getString(R.string.pro_effect), R.drawable.ic_beauty))
        features.add(ProductItem(getString(R.string.remove_ad), R.drawable.ic_block_ad))
        val adapter = PremiumAdapter(this)
        adapter.replaceItems(features)
        binding.rvPremium.setHasFixedSize(true)
        // Horizontal, not reversed.
        binding.rvPremium.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPremium.adapter = adapter
        handler = Handler(Looper.getMainLooper())
        // The handler is created just above, so the non-null assertion cannot fail here.
        handler!!.postDelayed(delayedTask, 10)

        val billingHandler = EditorCallbackHandler(this)

        // These local lists are not passed to the billing manager; only subConnectionList and
        // productParams below are.
        val monthProductParams = ProductParams.newBuilder().setProductId("sub_1_month_12023").setProductType("subs").build();
        val multiParams = arrayOf(
            monthProductParams,
            ProductParams.newBuilder().setProductId("sub_1_year_12023").setProductType("subs").build()
        )
        val iapQuries = arrayListOf(*multiParams)

        val subConnectionList: List<ProductParams>
        // In a local region, the subscription queries are the month and year products. Elsewhere
        // the first card is relabelled as weekly and "sub_1_week" replaces the month product.
        // Either way, index 1 of subscriptionOffers is meant to be the yearly plan.
        if (AppUtils.isLocalRegion(this)) {
            val threeMonth = ProductParams.newBuilder().setProductId("sub_1_month_12023").setProductType("subs").build();
            val threeYear = ProductParams.newBuilder().setProductId("sub_1_year_12023").setProductType("subs").build();
            val threeProducts = arrayOf(threeMonth,threeYear);
            val subParams = arrayListOf(*threeProducts)
            subConnectionList = subParams
        } else {
            binding.textMonthly.text = getString(R.string.text_weekly)

            val dualProducts = arrayOf(
                ProductParams.newBuilder().setProductId("sub_1_week").setProductType("subs").build(),
                ProductParams.newBuilder().setProductId("sub_1_year_12023").setProductType("subs").build()
            )
            val subParams = arrayListOf(*dualProducts)
            subConnectionList = subParams
        }
        val billingMan = BillingManager(
            this,
            billingHandler
        )

        val singleParam = ProductParams.newBuilder().setProductId("one_time_purchase").setProductType("inapp").build()
        val singleParams = arrayOf(singleParam)
        val productParams = arrayListOf(*singleParams)

        // The query lists are set before startConnection, so they are in place whenever the
        // manager begins querying.
        billingMan.subsQueries = subConnectionList
        billingMan.inAppQueries = productParams

        // Each callback first checks isActivityActive, so results that arrive after finish or
        // destroy are dropped. runOnUiThread then runs the UI work on the main thread, whatever
        // thread the callback came on.
        billingMan.listener = object : BillingManager.BillingListener {
            override fun onBillingClientReady() {
                if (isActivityActive()) {
                    // queryProducts runs on the IO dispatcher. It is called through the field
                    // billingManager, not the local billingMan, so it is skipped if the field is
                    // still null or has been cleared by onDestroy.
                    billingJob = CoroutineScope(Dispatchers.IO).launch {
                        billingManager?.queryProducts()
                    }
                    billingJob!!.start()
                }
            }

            override fun onBillingSetupFinished(sendMessage: Boolean) {
                // Counted on every call, whether or not a toast is shown.
                failureCount++
                if (isActivityActive() && sendMessage) {
                    runOnUiThread(ToastRunnable(this@PremiumActivity, 1))
                }
            }

            override fun onPurchasesRestored(purchases: List<Purchase?>?, shouldNotify: Boolean) {
                if (isActivityActive()) {
                    // Despite the callback's name, the restored purchases are not passed on; only
                    // the shouldNotify flag goes to the runnable.
                    runOnUiThread(PurchaseResultRunnable(shouldNotify, this@PremiumActivity))
                }
            }

            override fun onInAppDetailsLoaded(products: List<ProdProduct?>?) {
                if (isActivityActive()) {
                    // One-time product details go through ParamActionRunnable, while subscription
                    // details go through ViewUpdateTask; both get the raw list, which may be null.
                    runOnUiThread(ParamActionRunnable(this@PremiumActivity, products, 1))
                }
            }

            override fun onPurchaseFailed(sendMessage: Boolean) {
                // Clearing buyInProgress here lets back presses work again after a failed
                // purchase.
                buyInProgress = false
                failureCount++
                if (isActivityActive() && sendMessage) {
                    runOnUiThread(ToastRunnable(this@PremiumActivity, 1))
                }
            }

            override fun onPurchasesUpdated(purchases: List<Purchase?>?, shouldNotify: Boolean) {
                if (isActivityActive()) {
                    runOnUiThread(PurchaseRestoreRunnable(shouldNotify, this@PremiumActivity))
                }
            }

            override fun onSubscriptionDetailsLoaded(products: List<ProdProduct?>?) {
                if (isActivityActive()) {
                    // The final argument differs from the one in onInAppDetailsLoaded (0 here, 1
                    // there).
                    runOnUiThread(ViewUpdateTask(this@PremiumActivity, products, 0))
                }
            }

            override fun onPurchaseAcknowledged(purchase: Purchase?, isSuccess: Boolean) {
                if (isActivityActive()) {
                    // Cleared before logging, so a back press works again once the purchase is
                    // acknowledged.
                    buyInProgress = false
                    // Purchases started from the back-press dialog log "bought_on_back"; purchases
                    // from the buy view log "bought".
                    if (buyingOnBack) {
                        if (trialEnabled) {
                            FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent(
                                "vm_event_premium_bought_on_back",
                                null
                            )
                        } else {
                            FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent(
                                "vm_event_premium_bought_on_back",
                                null
                            )
                        }
                    } else {
                        FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent(
                            "vm_event_premium_bought",
                            null
                        )
                    }

                    // The isSuccess flag goes to the toast runnable whatever the analytics branch
                    // above.
                    runOnUiThread(PurchaseToastRunnable(isSuccess, this@PremiumActivity))
                }
            }
        }

        // The field is assigned only after both connection calls. Until then, callbacks that use
        // billingManager (not billingMan) see null.
        billingMan.startConnection()
        billingMan.connect()
        billingManager = billingMan
        binding.btnChooseOneMonth.setOnClickListener(this)
        binding.btnChooseOneYear.setOnClickListener(this)
        binding.btnChooseOneTimeProduct.setOnClickListener(this)
        binding.viewClickBuy.setOnClickListener(this)
        // Restore is handled by PremiumClickListener, not by onClick.
        binding.tvRestore.setOnClickListener(PremiumClickListener(this))
        binding.toolbar.setNavigationOnClickListener(
            ToolbarBackClickListener(this, 3)
        )
        val textHot = binding.textHot
        // Rotates the "hot" label from 0 to 1 degree, back through 0 to -1 degree, and back to 0,
        // every 500 ms.
        val animator =
            RotationAnimator.ofFloat(textHot, "rotation", 0.0f, 1.0f, 0.0f, -1.0f, 0.0f)
        // A repeat count of -1 is ValueAnimator.INFINITE, so the wobble runs for as long as the
        // view is shown.
        animator.repeatCount = -1
        animator.setDuration(500L)
        animator.start()
    }

    /**
     * Back-press rules, in order: ignore it while a purchase runs; pro users and local regions
     * simply leave; an activity opened with the premium extra goes home with an interstitial;
     * everyone else gets the trial dialog for the preferred subscription. If that subscription has
     * no offer or pricing phase, updateActivityCount is called and the activity finishes.
     */
    override fun handleBackPress() {
        if (buyInProgress) {
            return
        } else if (isProUser || AppUtils.isLocalRegion(this)) {
            if (openPremiumExtra) {
                goHome(true)
                return
            }

            finish()
            return
        } else if (openPremiumExtra) {
            goHome(true)
            return
        } else {
            val offers = subscriptionOffers
            // At least two products are needed, because index 1 may be read below.
            if (offers == null || offers.size <= 1) {
                finish()
                return
            }

            val offerDetail: ProdProduct?
            if (preferYearlyOffer) {
                offerDetail = offers[1]
            } else {
                offerDetail = offers[0]
            }

            if (offerDetail == null || offerDetail.subscriptionOfferDetails == null || offerDetail.subscriptionOfferDetails.size <= 0) {
                // Called only on the paths that skip the dialog; when the dialog is shown, the
                // count is handled in its first lambda instead.
                AppUtils.updateActivityCount(this, AppUtils.getConfigDuration(application));
                finish();
                return
            }

            val offer = offerDetail.subscriptionOfferDetails[0] as ProdProduct.SubscriptionOfferDetails
            val pricingPhases = offer.pricingPhases.pricingPhaseList
            if (pricingPhases.size <= 0) {
                AppUtils.updateActivityCount(this, AppUtils.getConfigDuration(application));
                finish();
                return;
            }

            val duration: String;
            // The yearly plan is labelled per year; the other plan's label follows the region.
            if (preferYearlyOffer) {
                duration = getString(R.string.text_year);
            } else if (AppUtils.isLocalRegion(this)) {
                duration = getString(R.string.text_month);
            } else {
                duration = getString(R.string.text_week);
            }
            // The price comes from the last pricing phase, for example "<price>/year" for the
            // yearly plan.
            val lastPhase = pricingPhases[pricingPhases.size - 1] as ProdProduct.PricingPhase
            val str = lastPhase.formattedPrice + "/" + duration

            // The same three trial offer ids that the plan cards check; the flag is passed to
            // TrialDialog.
            val isTrial = (offer.offerId == "sub-1-month-trial" || offer.offerId == "sub-1-week-trial" || offer.offerId == "sub-1-year-trial");
            val dialog = TrialDialog(
                this,
                str,
                {
                    // The first lambda finishes the activity, first possibly bumping
                    // "pref_count_activity" in the "video_maker_preference" file. The step size is
                    // adConfig.timeoutSeconds, or 4 when no config is available, and it must be
                    // non-zero because it is the divisor.
                    val timeoutDuration: Long;
                    if ((application is VideoMakerApplication)) {
                        val adConfig = (application as VideoMakerApplication).adConfig;
                        if (adConfig != null) {
                            timeoutDuration = adConfig.timeoutSeconds;
                        } else {
                            timeoutDuration = 4;
                        }
                    } else {
                        timeoutDuration = 4;
                    }
                    val preferences = this@PremiumActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                    var count = preferences.getInt("pref_count_activity", 0);
                    val remainder = count % timeoutDuration.toInt()
                    // Traced with a value of 4: counts 0, 1 and 2 give remainders 0, 1 and 2, so
                    // the count goes up by one. At count 3 the remainder is 3, which is neither 0
                    // nor below 3, so the count stays at 3.
                    if (remainder == 0 || remainder < timeoutDuration - 1) {
                        count += 1;
                        val prefs = this@PremiumActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                        prefs.edit().putInt("pref_count_activity", count).apply();
                    }
                    this@PremiumActivity.finish();
                },
                {
                    // The second lambda starts the purchase of the offered product. buyingOnBack
                    // makes the acknowledgement log the "on_back" event, and buyInProgress blocks
                    // further back presses.
                    buyingOnBack = true;
                    buyInProgress = true;
                    billingManager?.startPurchase(this@PremiumActivity, offerDetail);
                    FirebaseAnalytics.getInstance(this@PremiumActivity)
                        .logEvent("vm_event_premium_start_buy_on_back", null);
                },
                isTrial
            );
            // If TrialDialog holds no dialog, nothing is shown and the activity stays open.
            dialog.dialog?.show();
        }
    }

    /**
     * Starts HomeActivity and finishes this activity before requesting the interstitial.
     * IgnoreBooleanResult ignores the ad's result.
     */
    fun goHome(showAd: Boolean) {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
        if (showAd) {
            showInterstitialAd(adSize, true, IgnoreBooleanResult)
        }
    }

    /**
     * True only while the activity is neither finishing nor destroyed; every billing callback
     * checks it before touching the UI or posting work.
     */
    fun isActivityActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    // 1 = monthly (or weekly), 2 = yearly, 3 = one-time product
    fun selectPlan(plan: Int) {
        // A plan of 0 throws NullPointerException; any other value outside 1 to 3 changes nothing.
        if (plan == 0) {
            throw NullPointerException()
        }
        when (plan) {
            1 -> {
                // Each branch gives the selected card the selected background and checked icon,
                // and resets the other two, so exactly one card looks chosen after any call with
                // 1, 2 or 3.
                binding.btnChooseOneMonth.setBackgroundResource(R.drawable.bg_select_premium)
                binding.btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.ivChooseOneMonth.setImageResource(R.drawable.ic_pro_checked)
                binding.ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked)
                binding.ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked)
            }

            2 -> {
                binding.btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.btnChooseOneYear.setBackgroundResource(R.drawable.bg_select_premium)
                binding.btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked)
                binding.ivChooseOneYear.setImageResource(R.drawable.ic_pro_checked)
                binding.ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked)
            }

            3 -> {
                binding.btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium)
                binding.btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_select_premium)
                binding.ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked)
                binding.ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked)
                binding.ivOnetime1.setImageResource(R.drawable.ic_pro_checked)
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}

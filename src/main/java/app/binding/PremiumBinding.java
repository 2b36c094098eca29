/*
 * Holds the purchase screen's views. A caller looks the views up and the constructor stores all
 * thirty-five child references plus the root, without checks. Each plan has its own group: a
 * ConstraintLayout choose button, an outer ConstraintLayout, a ProgressBar, and price or detail
 * TextViews. The month, year and lifetime names in these fields pair them up. Because the groups
 * are parallel, code that handles one plan usually has a twin for the other two, and a new plan
 * needs a field in each group.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_pro (PremiumActivity looks its views up): the feature carousel, the three
 * plans (short subscription, yearly, one-time) with their prices and loading bars, the buy button
 * and restore.
 */
public final class PremiumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * btnBuy, viewClickBuy and viewContinue are three different types: a LinearLayout, a plain
     * View and a CardView. Only CardView methods such as card elevation apply to viewContinue
     * without a cast.
     */
    public final LinearLayout btnBuy;
    /**
     * The choose buttons are ConstraintLayouts. Month and year each have an ImageView marker
     * field, while the one-time plan's image field is ivOnetime1.
     */
    public final ConstraintLayout btnChooseOneMonth;
    public final ConstraintLayout btnChooseOneTimeProduct;
    public final ConstraintLayout btnChooseOneYear;
    public final ImageView ivChooseOneMonth;
    public final ImageView ivChooseOneYear;
    public final ImageView ivOnetime1;
    public final ImageView ivThumb;
    public final ConstraintLayout layoutLifetime;
    /**
     * Despite the layout prefix, these three fields are ProgressBars, one per plan, not
     * containers.
     */
    public final ProgressBar layoutLoadingLifetime;
    public final ProgressBar layoutLoadingOneMonth;
    public final ProgressBar layoutLoadingYear;
    public final ConstraintLayout layoutSubOneMonth;
    public final ConstraintLayout layoutSubOneYear;
    /**
     * rvPremium is a RecyclerView; its adapter and layout manager are set by the caller, not here.
     */
    public final RecyclerView rvPremium;
    public final TextView textAnnually;
    public final TextView textAnnuallyDetail;
    public final TextView textAnnuallyPrice;
    public final TextView textBuy;
    public final TextView textDetails;
    public final TextView textHot;
    public final TextView textLifetime;
    public final TextView textMonthly;
    public final TextView textMonthlyDetail;
    public final TextView textMonthlyPrice;
    public final TextView textOneTimePrice;
    /**
     * This is the androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar
     * accepts, not the platform android.widget.Toolbar.
     */
    public final Toolbar toolbar;
    public final TextView tvRestore;
    public final LinearLayout viewA;
    public final View viewChainHot;
    public final View viewClickBuy;
    public final CardView viewContinue;
    public final View viewGuid;
    public final ConstraintLayout viewSelectPurchase;
    public final LinearLayout viewWtf;

    /**
     * Parameters follow field order, and long runs share a type, such as the TextViews from
     * textAnnually to textOneTimePrice. Swapping neighbours compiles silently and shows text in
     * the wrong place, so new fields must go in the same slot in both lists.
     */
    public PremiumBinding(ConstraintLayout rootView, LinearLayout btnBuy, ConstraintLayout btnChooseOneMonth,
            ConstraintLayout btnChooseOneTimeProduct, ConstraintLayout btnChooseOneYear, ImageView ivChooseOneMonth,
            ImageView ivChooseOneYear, ImageView ivOnetime1, ImageView ivThumb, ConstraintLayout layoutLifetime,
            ProgressBar layoutLoadingLifetime, ProgressBar layoutLoadingOneMonth, ProgressBar layoutLoadingYear,
            ConstraintLayout layoutSubOneMonth, ConstraintLayout layoutSubOneYear, RecyclerView rvPremium,
            TextView textAnnually, TextView textAnnuallyDetail, TextView textAnnuallyPrice, TextView textBuy,
            TextView textDetails, TextView textHot, TextView textLifetime, TextView textMonthly,
            TextView textMonthlyDetail, TextView textMonthlyPrice, TextView textOneTimePrice, Toolbar toolbar,
            TextView tvRestore, LinearLayout viewA, View viewChainHot, View viewClickBuy, CardView viewContinue,
            View viewGuid, ConstraintLayout viewSelectPurchase, LinearLayout viewWtf) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.btnChooseOneMonth = btnChooseOneMonth;
        this.btnChooseOneTimeProduct = btnChooseOneTimeProduct;
        this.btnChooseOneYear = btnChooseOneYear;
        this.ivChooseOneMonth = ivChooseOneMonth;
        this.ivChooseOneYear = ivChooseOneYear;
        this.ivOnetime1 = ivOnetime1;
        this.ivThumb = ivThumb;
        this.layoutLifetime = layoutLifetime;
        this.layoutLoadingLifetime = layoutLoadingLifetime;
        this.layoutLoadingOneMonth = layoutLoadingOneMonth;
        this.layoutLoadingYear = layoutLoadingYear;
        this.layoutSubOneMonth = layoutSubOneMonth;
        this.layoutSubOneYear = layoutSubOneYear;
        this.rvPremium = rvPremium;
        this.textAnnually = textAnnually;
        this.textAnnuallyDetail = textAnnuallyDetail;
        this.textAnnuallyPrice = textAnnuallyPrice;
        this.textBuy = textBuy;
        this.textDetails = textDetails;
        this.textHot = textHot;
        this.textLifetime = textLifetime;
        this.textMonthly = textMonthly;
        this.textMonthlyDetail = textMonthlyDetail;
        this.textMonthlyPrice = textMonthlyPrice;
        this.textOneTimePrice = textOneTimePrice;
        this.toolbar = toolbar;
        this.tvRestore = tvRestore;
        this.viewA = viewA;
        this.viewChainHot = viewChainHot;
        this.viewClickBuy = viewClickBuy;
        this.viewContinue = viewContinue;
        this.viewGuid = viewGuid;
        this.viewSelectPurchase = viewSelectPurchase;
        this.viewWtf = viewWtf;
    }

    /**
     * The declared return is View rather than ConstraintLayout, so callers that need the layout
     * type use rootView directly instead of casting.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

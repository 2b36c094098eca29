package app.billing;

import playback.b0_2;
import playback.e0_2;

import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.splash.ProStatusTask;

import tasks.e_2;
import tasks.h_2;
import tasks.i_2;

public final class PurchaseCallbacks implements h_2, i_2, c7.d_2.b_2 {
    public final Object target;

    public PurchaseCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void b(e_2 billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.target;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        BillingManager.BillingListener billingListener = billingManager.listener;
        if (billingListener != null) {
            billingListener.onProductsLoaded(list);
        }
    }

    @Override
    public final void c(e_2 billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (splashActivity.isAlive()) {
            splashActivity.runOnUiThread(new ProStatusTask(billingResult, list, splashActivity, 0));
        }
    }

    @Override
    public final void e(e0_2.a_2 eventListener) {
        eventListener.h((b0_2) this.target);
    }
}

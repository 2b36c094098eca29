package app.billing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tasks.e_2;
import tasks.i_2;

public final class PurchasesRestoreListener implements i_2 {
    public final BillingManager billingManager;
    public final boolean flag;

    public PurchasesRestoreListener(BillingManager billingManager, boolean flag) {
        this.billingManager = billingManager;
        this.flag = flag;
    }

    @Override
    public final void c(e_2 billingResult, List list) {
        BillingManager billingManager = this.billingManager;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (billingResult.a != 0 || list.isEmpty()) {
            BillingManager.BillingListener billingListener = billingManager.listener;
            if (billingListener != null) {
                billingListener.onRestoreFailed(flag);
                return;
            }
            return;
        }
        list.size();
        BillingManager.BillingListener billingListener2 = billingManager.listener;
        if (billingListener2 != null) {
            billingListener2.onPurchasesQueried(list, flag);
        }
    }
}

package app.premium;

import app.billing.PurchaseManager;

/**
 * The kind taken out of app.premium.PurchaseResultRunnable: kind 1, which hands the result to a
 * PurchaseManager (its static lock and process(boolean)). app.billing.PurchaseManager is in no file
 * of the tree and no served library, and BillingManager (which stands for billing.PurchaseManager
 * elsewhere) has neither member, so it stays out of the build (see README.md).
 */
public final class PurchaseResultRunnableManager implements Runnable {

    // 0: target is a PremiumActivity, 1: target is a PurchaseManager
    public final int kind;
    public final Object target;
    public final boolean isSuccess;

    public PurchaseResultRunnableManager(PurchaseManager purchaseManager, boolean isSuccess) {
        this.kind = 1;
        this.target = purchaseManager;
        this.isSuccess = isSuccess;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Any kind other than 0 is treated as a PurchaseManager.
                PurchaseManager purchaseManager = (PurchaseManager) this.target;
                boolean z2 = this.isSuccess;
                Object lock = PurchaseManager.lock;
                purchaseManager.process(z2);
                return;
        }
    }
}

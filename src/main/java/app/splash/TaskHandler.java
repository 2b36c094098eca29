package app.splash;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.beldarex.videomaker.ui.splash.SplashActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The splash's purchase listener. The splash starts no purchase flow, so an update is only
 * checked, whatever the kind.
 */
public final class TaskHandler implements PurchasesUpdatedListener {
    /**
     * Shared instances.
     */
    public static final TaskHandler THREE = new TaskHandler(3);
    public static final TaskHandler ZERO = new TaskHandler(0);
    public static final TaskHandler FOUR = new TaskHandler(4);
    public final int kind;

    public TaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int requestCode = SplashActivity.requestCode;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}

/*
 * Callback that sends the user to this app's system settings page after showing a toast asking
 * them to grant the read-external-storage permission. It then sets the activity's
 * permissionPending flag.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenAppSettingsAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public OpenAppSettingsAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke() {
        // This action string is Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        HomeActivity homeActivity = this.activity;
        String string = homeActivity.getString(R.string.please_grant_read_external_storage);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pleas\u2026nt_read_external_storage)");
        homeActivity.showToast(string);
        // Builds a "package:<name>" URI; the null fragment adds no '#' part. The settings screen
        // then opens for this app rather than a generic list.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), (String) null));
        this.activity.startActivity(intent);
        // Set only after startActivity has returned without throwing.
        this.activity.permissionPending = true;
        return Unit.INSTANCE;
    }
}

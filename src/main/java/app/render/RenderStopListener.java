/*
 * Dialog button handler that stops rendering. It updates a stored activity counter, then starts
 * the render service with a stop action and finishes the activity.
 */
package app.render;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.service.RenderService;
import com.beldarex.videomaker.ui.process_video.RenderActivity;

import app.media.RemoteConfigManager;

import kotlin.jvm.internal.Intrinsics;

public final class RenderStopListener implements DialogInterface.OnClickListener {

    public final RenderActivity activity;

    public RenderStopListener(RenderActivity renderActivity) {
        this.activity = renderActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        long time;
        RenderActivity activity = this.activity;
        int code = RenderActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        if (application instanceof VideoMakerApplication) {
            RemoteConfigManager remoteConfigManager = ((VideoMakerApplication) application).adConfig;
            // The cycle length comes from the application's ad config timeoutSeconds. It is 4 when
            // the application is another class or no config is set.
            time = remoteConfigManager != null ? remoteConfigManager.timeoutSeconds : 4L;
        } else {
            time = 4;
        }
        // Advance the stored activity counter unless it sits on the last step of the cycle
        SharedPreferences sharedPreferences = activity.getSharedPreferences("video_maker_preference", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        int count = sharedPreferences.getInt("pref_count_activity", 0);
        int remainder = count % ((int) time);
        // With a cycle of 4, counts 0, 1 and 2 advance to the next value, but 3 has remainder 3
        // and stays, so from 0 the counter stops at 3. With a cycle of 1, every remainder is 0 and
        // the count always grows.
        if (remainder == 0 || remainder < time - 1) {
            int newCount = count + 1;
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences2.edit().putInt("pref_count_activity", newCount).apply();
        }

        Intent intent = new Intent(activity, RenderService.class);
        intent.setAction("action_stop_render_slideshow");
        // The stop request goes to the service before finish, while the activity is still a live
        // context.
        activity.startService(intent);
        activity.finish();
    }
}

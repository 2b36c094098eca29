/*
 * A Function1 that starts JoinVideoActivity2 from the stored activity. It puts the stored paths as
 * a videoPathList string list inside a Bundle, which travels under the intent extra named bundle.
 * The Boolean argument is unboxed and otherwise ignored.
 */
package app.ui.pick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.videomaker.ui.join_video.JoinVideoActivity2;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;

import kotlin.Unit;

// opens the join video screen with the picked videos
public final class OpenJoinVideoLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;
    public final ArrayList<String> paths;

    public OpenJoinVideoLambda(SelectMediaActivity activity, ArrayList<String> paths) {
        super(1);
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * Unboxing throws if the argument is null or not a Boolean, even though its value is never
     * used.
     */
    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        Activity activity = this.activity;
        ArrayList<String> videoPathList = paths;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(videoPathList, "videoPathList");
        Intent intent = new Intent(activity, JoinVideoActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("videoPathList", videoPathList);
        // The list sits inside the nested Bundle rather than directly on the intent, so the
        // receiver reads the bundle extra first.
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

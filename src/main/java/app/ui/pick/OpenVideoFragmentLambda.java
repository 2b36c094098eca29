/*
 * A Function1 that picks a fragment from the stored pick type and shows it in the activity's
 * main_container. The Boolean argument is unboxed and ignored. Only two pick types lead anywhere:
 * one opens the trim fragment with the path and silent flag, the other opens the audio mix
 * fragment with the path alone.
 */
package app.ui.pick;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import app.ui.handlers.AudioMixFragment;
import app.videotrim.TrimVideoFragment;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.Objects;

import kotlin.Unit;

// opens the trim or the audio mix fragment for the picked video, depending on the pick type
public final class OpenVideoFragmentLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;
    public final String videoPath;
    public final int type;
    public final boolean silent;

    public OpenVideoFragmentLambda(SelectMediaActivity activity, int type, String videoPath, boolean silent) {
        super(1);
        this.activity = activity;
        this.type = type;
        this.videoPath = videoPath;
        this.silent = silent;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        SelectMediaActivity selectMediaActivity = activity;
        int pickType = type;
        String path = videoPath;
        boolean isSilent = silent;
        Objects.requireNonNull(selectMediaActivity);
        // The type is shifted down by one. Type 2 opens TrimVideoFragment, type 5 opens
        // AudioMixFragment, and every other type shows nothing and still returns Unit.
        int typeIndex = pickType - 1;
        if (typeIndex != 1) {
            if (typeIndex == 4) {
                Intrinsics.checkNotNullParameter(path, "videoPath");
                Bundle bundle = new Bundle();
                // The audio mix fragment receives only the path; the silent flag is not passed to
                // it.
                bundle.putString("extra_video_path", path);
                AudioMixFragment fragment = new AudioMixFragment();
                fragment.setArguments(bundle);
                selectMediaActivity.showFragment(fragment, R.id.main_container);
            }
        } else {
            Intrinsics.checkNotNullParameter(path, "videoPath");
            Bundle bundle = new Bundle();
            bundle.putString("extra_video_path", path);
            // Only the trim fragment receives the silent flag, stored under extra_video_silent
            // next to the path.
            bundle.putBoolean("extra_video_silent", isSilent);
            TrimVideoFragment fragment = new TrimVideoFragment();
            fragment.setArguments(bundle);
            // Both branches place their fragment in the same main_container through showFragment.
            selectMediaActivity.showFragment(fragment, R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}

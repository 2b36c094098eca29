/*
 * One Runnable type covers two deferred jobs selected by kind, with target cast in run to the
 * activity that job needs. Kind 0 saves the current sticker view width of a BaseVideoMaker to its
 * private preferences. Any other kind restarts an ExoPlayer in a PlayVideoActivity.
 */
package app.clicks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayer;

import com.beldarex.videomaker.base.BaseVideoMaker;
import com.beldarex.videomaker.ui.share_video.PlayVideoActivity;

import app.binding.ImageVideoMakerBinding;

/**
 * Runnable that either stores the preview width of the video maker (kind 0)
 * or resumes playback in {@link PlayVideoActivity}.
 */
public final class PreviewTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The activity is stored as Object, so kind must match its type or the cast in run throws
     * ClassCastException.
     */
    public PreviewTask(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 : {
                BaseVideoMaker maker = (BaseVideoMaker)target;
                int placeholderIndex = BaseVideoMaker.placeholderIndex;
                Intrinsics.checkNotNullParameter(maker, "this$0");
                // Read when the task runs; before layout a View reports width 0, and that 0 would
                // be saved.
                int width = ((ImageVideoMakerBinding)maker.getBinding())
                    .stickerView.getWidth();
                SharedPreferences sharedPreferences = 
                    maker.getSharedPreferences("video_maker_preference",
                    Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                    "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                // apply commits to memory at once and writes the file in the background.
                sharedPreferences.edit()
                    .putInt("com.beldarex.video.photoslideshow.videomaker.pref_"+
                        "preview_width", width).apply();
                return;
            }
            default : {
                PlayVideoActivity activity = (PlayVideoActivity)target;
                int defaultFlag = PlayVideoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ExoPlayer player = activity.player;
                // A null player makes this job do nothing.
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                return;
            }
        }
    }
}

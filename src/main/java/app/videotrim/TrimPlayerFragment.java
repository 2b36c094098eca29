package app.videotrim;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import playback.b0_2;
import playback.d0_2;
import playback.e0_2;
import playback.h_2;
import playback.j0_2;
import playback.k0_2;

import app.callbacks.ToastRunnable;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.fragments.BaseBindingFragment;

import java.io.File;

import coroutines.v0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n8.o_2;
import n8.r_2;

import util.CropModeHelper;

import y7.y_2;

/**
 * Plays a clip for trimming and keeps the position inside the crop rules of getCropMode(). Every
 * use of player is null-checked because onDestroy sets it to null.
 */
public abstract class TrimPlayerFragment<C extends ViewBinding> extends BaseBindingFragment<C> {
    public j0_2 player;
    public abstract int getCropMode();

    public abstract int getStartTime();

    public abstract int getEndTime();

    public abstract CropVideoTimeView getTimeView();

    public abstract ImageView getThumbnailView();

    public abstract VideoControllerView getControllerView();

    public abstract PlayerView getPlayerView();

    public abstract long getDuration();

    public Handler handler;

    {
        // The handler is bound to the looper of the thread that constructs the fragment, so
        // progressUpdater runs on that thread.
        Looper looper = Looper.myLooper();
        handler = new Handler(looper);
    }

    /**
     * Removing pending progressUpdater posts stops the 50 ms polling loop while the thumbnail
     * covers the player.
     */
    public void showThumbnail() {
        getThumbnailView().setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressUpdater);
    }

    public void onPlaybackReset() {}

    /**
     * This restarts polling that showThumbnail stopped. The time view shows its progress marker
     * only from this point on.
     */
    public void hideThumbnail() {
        getThumbnailView().setVisibility(View.GONE);
        CropVideoTimeView c = getTimeView();
        if (c != null) {
            c.setShowCurrentProgress(true);
        }
        scheduleProgressUpdate();
    }

    /**
     * Runs when the listener reports playbackState 4. Mode 0 returns to getStartTime(), and modes
     * 1 and 2 return to 0.
     */
    public final Function0<Unit> onPlaybackEnded = new SeekOnStartAction();

    private final class SeekOnStartAction extends Lambda implements Function0 {
        SeekOnStartAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            switch (CropModeHelper.modeOf(getCropMode())) {
                case 0:
                    {
                        c7.d_2 player = TrimPlayerFragment.this.player;
                        if(player != null)
                            player.E(getStartTime());
                    }
                    break;
                case 1:
                    {
                        c7.d_2 player = TrimPlayerFragment.this.player;
                        if(player != null)
                            player.E(0);
                    }
                    break;
                case 2:
                    c7.d_2 player = TrimPlayerFragment.this.player;
                    if(player != null)
                        player.E(0);
                    // Only mode 2 calls this hook. It is empty unless a subclass overrides it.
                    onPlaybackReset();
                    break;
            }
            // This reads the field again, because the switch-local variables are out of scope
            // here. Every mode, including unknown ones, ends with f(false).
            j0_2 p = player;
            if(p != null)
                p.f(false);
            return Unit.INSTANCE;
        }
    }
    public Runnable progressUpdater = new ToastRunnable(this, 2);

    // Enforces the crop range on the playback position and refreshes the progress views.
    public static void updateProgress(TrimPlayerFragment<?> fragment) {
        c7.d_2 playbackController;
        int i = CropModeHelper.modeOf(fragment.getCropMode());
        if (i == 0) {
            j0_2 playbackController2 = fragment.player;
            // Mode 0 keeps the position within [getStartTime(), getEndTime()]. A value past the
            // end wraps to the start and is followed by f(false).
            long currentPosition = playbackController2 != null ? playbackController2.K() : 0;
            if (currentPosition > fragment.getEndTime()) {
                c7.d_2 player = fragment.player;
                if(player != null)
                    player.E(fragment.getStartTime());
                var player2 = fragment.player;
                if(player2 != null)
                    player2.f(false);
            } else {
                int startTime = fragment.getStartTime();
                // The check is inclusive, so a position exactly at the start also gets
                // E(startTime). With no player the position counts as 0, which also matches.
                if (currentPosition <= startTime) {
                    c7.d_2 player3 = fragment.player;
                    if(player3 != null)
                        player3.E(startTime);
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                j0_2 playbackController4 = fragment.player;
                controllerView.setCurrentDuration(playbackController4 != null ? playbackController4.K() : 0);
            }
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                // The time view gets the position read before any E call, while the controller
                // above reads K() again.
                sendProgress(fragment.getDuration(), timeView, (float) currentPosition);
            }
            fragment.scheduleProgressUpdate();
        } else if (i == 1) {
            j0_2 playbackController3 = fragment.player;
            long currentPosition2 = playbackController3 != null ? playbackController3.K() : 0;
            // Mode 1 resets to 0 at or past getDuration(). A position inside [start, end]
            // inclusive jumps to getEndTime(), which skips that range.
            if (currentPosition2 >= fragment.getDuration()) {
                c7.d_2 player4 = fragment.player;
                if(player4 != null)
                    player4.E(0);
                var player5 = fragment.player;
                if(player5 != null)
                    player5.f(false);
            } else {
                int startTime2 = fragment.getStartTime();
                if (currentPosition2 <= ((long) fragment.getEndTime()) && ((long) startTime2) <= currentPosition2) {
                    c7.d_2 player6 = fragment.player;
                    if(player6 != null)
                        player6.E(fragment.getEndTime());
                }
            }
            VideoControllerView controllerView2 = fragment.getControllerView();
            if (controllerView2 != null) {
                j0_2 playbackController5 = fragment.player;
                controllerView2.setCurrentDuration(playbackController5 != null ? playbackController5.K() : 0);
            }
            CropVideoTimeView timeView2 = fragment.getTimeView();
            if (timeView2 != null) {
                sendProgress(fragment.getDuration(), timeView2, (float) currentPosition2);
            }
            fragment.scheduleProgressUpdate();
        } else if (i == 2 && (playbackController = fragment.player) != null && playbackController.q()) {
            VideoControllerView controllerView3 = fragment.getControllerView();
            if (controllerView3 != null) {
                j0_2 playbackController6 = fragment.player;
                controllerView3.setCurrentDuration(playbackController6 != null ? playbackController6.K() : 0);
            }
            fragment.scheduleProgressUpdate();
        }
    }

        private static void sendProgress(long duration, CropVideoTimeView cropVideoTimeView, float currentPosition2) {
        // This is a percentage of duration. For example, 2500 of 10000 gives 25.0. A zero duration
        // does not throw: float division yields Infinity, or NaN at position 0.
        float floatValue = (currentPosition2 * 100.0f) / ((float) duration);
        cropVideoTimeView.setCurrentProgress(floatValue);
    }

    public final Function1<Boolean, Unit> onPlayingChanged = new PlayingStateAction();

    private final class PlayingStateAction extends Lambda implements Function1 {
        PlayingStateAction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The unboxing throws if a null is passed in.
            boolean isPlaying = (Boolean) o;
            if (isPlaying) {
                hideThumbnail();
            } else {
                showThumbnail();
            }
            return Unit.INSTANCE;
        }
    }

    public final void prepareVideo(String str) {
        final Context context = VideoMakerApplication.getAppContext();
        c7.j_2 renderersFactory = new c7.j_2(context);
        k8.c_2 trackSelector = new k8.c_2(context);
        h_2 loadControl = new h_2();
        n8.m_2 instance = n8.m_2.i(context);
        // A thread without a looper falls back to the main looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Looper looper2 = looper;
        o8.b_2 clock = o8.b_2.a;
        player = new j0_2(context, renderersFactory, trackSelector, loadControl, g7.h_2.a, instance, new d7.a_2(clock), clock, looper2);
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.setPlayer(player);
        }

        Context applicationContext = VideoMakerApplication.getAppContext();
        n8.m_2 meter = new n8.m_2.a_2(applicationContext).a();

        o_2 dataSourceFactory = new o_2(requireContext(), "videomaker", meter);
        h7.e_2 extractorsFactory = new h7.e_2();
        r_2 loadErrorPolicy = new r_2();
        Uri fromFile = Uri.fromFile(new File(str));
        y7.r_2 uriMediaSource = new y7.r_2(fromFile, dataSourceFactory, extractorsFactory, g7.h_2.a, loadErrorPolicy, null,
                1048576, null);
        j0_2 playbackController = player;
        if (playbackController != null) {
            playbackController.f(true);
        }
        j0_2 playbackController2 = player;
        if (playbackController2 != null) {
            e0_2.a_2 listener = new e0_2.a_2() {

                @Override
                public void x(c7.k_2 error) {

                }

                @Override
                public void G(boolean flag) {

                }

                @Override
                public void d(boolean playWhenReady, int playbackState) {
                    onPlayingChanged.invoke(playWhenReady);
                    // onPlayingChanged runs first and may show the thumbnail, but state 4 still
                    // leaves it hidden.
                    if (playbackState == 4) {
                        onPlaybackEnded.invoke();
                        getThumbnailView().setVisibility(View.GONE);
                    }
                }

                @Override
                public void c(int value) {

                }

                @Override
                public void R(boolean flag) {

                }

                @Override
                public void g(int value) {

                }

                @Override
                public void h(b0_2 playbackParameters) {

                }

                @Override
                public void p() {

                }

                @Override
                public void E(y_2 trackGroups, k8.g_2 trackSelections) {

                }

                @Override
                public void l(int value) {

                }

                @Override
                public void f(boolean flag) {

                }

                @Override
                public void J(k0_2 timeline, int reason) {
                    d0_2.a(this, timeline, reason);
                }

                @Override
                public void y(k0_2 timeline, Object manifest, int reason) {

                }

            };
            // register the listener directly on the player's listener list
            playbackController2.W();
            playbackController2.c.h.addIfAbsent(new c7.d_2.a_2(listener));
        }
        PlayerView playerView2 = getPlayerView();
        if (playerView2 != null) {
            playerView2.setUseController(false);
        }
        // This f call comes after the earlier f(true), so false is the value in effect when M
        // receives the source.
        j0_2 playbackController3 = player;
        if (playbackController3 != null) {
            playbackController3.f(false);
        }
        j0_2 playbackController4 = player;
        if (playbackController4 != null) {
            playbackController4.M(uriMediaSource, true, true);
        }
        c7.d_2 player2 = player;
        // E is called after M, so it applies to the source just passed in.
        if(player2 != null)
            player2.E(getStartTime());
        // The first update is posted without delay. Later ones come from scheduleProgressUpdate
        // every 50 ms, about 20 per second.
        handler.post(progressUpdater);
    }

    private final void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 50L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CropVideoTimeView cropTimeView = getTimeView();
        if (cropTimeView != null) {
            // The flag is set before the job is cancelled, so work that still runs sees the
            // cancellation.
            cropTimeView.loadCancelled = true;
            v0_2 loadJob = cropTimeView.loadJob;
            if (loadJob != null) {
                // cancel the pending load job
                v0_2.a_2.a(loadJob, null, 1, null);
            }
        }
        j0_2 playbackController = player;
        if (playbackController != null) {
            playbackController.release();
        }
        // Clearing the field makes any late onPlaybackEnded or updateProgress call skip the
        // released player.
        player = null;
    }



    @Override
    public void onPause() {
        super.onPause();
        // This also removes pending progressUpdater posts, so polling stops while paused.
        showThumbnail();
        j0_2 playbackController = player;
        if (playbackController != null) {
            playbackController.f(false);
        }
    }
}

/*
 * Plays a local video with ExoPlayer while enforcing a crop range that subclasses supply.
 * prepareVideo builds the player, attaches a state listener and posts progressUpdater on a handler
 * bound to the constructing thread's looper. updateProgress checks the position against
 * getStartTime() and getEndTime() for the current crop mode, refreshes the controller and time
 * views, and reposts progressUpdater with a 50 ms delay. Thumbnail visibility and that loop are
 * tied together: showing the thumbnail removes pending posts, and hiding it schedules one. onPause
 * shows the thumbnail and pauses; onDestroy cancels the time view's preview load and releases the
 * player.
 */
package app.videotrim;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;

import app.callbacks.ToastRunnable;

import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.fragments.BaseBindingFragment;

import java.io.File;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * getThumbnailView is dereferenced without a null check, so it must return a view whenever
 * playback callbacks can fire. The other view getters may return null, and each caller checks
 * them.
 */
public abstract class TrimPlayerFragment<C extends ViewBinding> extends BaseBindingFragment<C> {
    /**
     * Null before prepareVideo and after onDestroy, and every read of this field checks for null.
     */
    public ExoPlayer player;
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
        // The handler uses the looper of the thread that constructs the fragment, so construction
        // must happen on a thread that has a looper, normally the main thread.
        Looper looper = Looper.myLooper();
        handler = new Handler(looper);
    }

    public void showThumbnail() {
        // Removing pending progressUpdater posts stops the update loop while the thumbnail covers
        // the video.
        getThumbnailView().setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Hook called only from the crop mode 3 branch when playback ends; the default does nothing.
     */
    public void onPlaybackReset() {}

    public void hideThumbnail() {
        getThumbnailView().setVisibility(View.GONE);
        CropVideoTimeView c = getTimeView();
        if (c != null) {
            c.setShowCurrentProgress(true);
        }
        // Restarts the 50 ms update loop that showThumbnail stopped.
        scheduleProgressUpdate();
    }

    /**
     * Invoked by the player listener when the state reaches ended; it rewinds according to the
     * crop mode and then pauses.
     */
    public final Function0<Unit> onPlaybackEnded = new SeekOnStartAction();

    private final class SeekOnStartAction extends Lambda implements Function0 {
        SeekOnStartAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // getCropMode() is 1-based: mode 1 maps to case 0, mode 2 to case 1 and mode 3 to case
            // 2, and any other value only reaches the pause below.
            switch (getCropMode() - 1) {
                case 0:
                    {
                        // Crop mode 1 plays only the range, so a replay begins at the range start.
                        Player player = TrimPlayerFragment.this.player;
                        if(player != null)
                            player.seekTo(getStartTime());
                    }
                    break;
                case 1:
                    {
                        // Crop mode 2 plays around the range, so a replay begins at the start of
                        // the file.
                        Player player = TrimPlayerFragment.this.player;
                        if(player != null)
                            player.seekTo(0);
                    }
                    break;
                case 2:
                    Player player = TrimPlayerFragment.this.player;
                    if(player != null)
                        player.seekTo(0);
                    // Only crop mode 3 notifies subclasses through onPlaybackReset.
                    onPlaybackReset();
                    break;
            }
            // This reads the field again, because the switch-local variables are out of scope
            // here. Every mode, including unknown ones, ends with setPlayWhenReady(false).
            ExoPlayer p = player;
            if(p != null)
                p.setPlayWhenReady(false);
            return Unit.INSTANCE;
        }
    }
    /**
     * Posted on the handler by prepareVideo, reposted by scheduleProgressUpdate and removed by
     * showThumbnail.
     */
    public Runnable progressUpdater = new ToastRunnable(this, 2);

    // Enforces the crop range on the playback position and refreshes the progress views.
    public static void updateProgress(TrimPlayerFragment<?> fragment) {
        Player playbackController;
        // i is the 0-based mode. The first two branches always reschedule, but the i == 2 branch
        // reschedules only while the player is playing, so in that mode the loop stops by itself
        // once playback halts.
        int i = fragment.getCropMode() - 1;
        if (i == 0) {
            ExoPlayer playbackController2 = fragment.player;
            // Mode 0 keeps the position within [getStartTime(), getEndTime()]. A value past the
            // end wraps to the start and is followed by setPlayWhenReady(false).
            long currentPosition = playbackController2 != null ? playbackController2.getCurrentPosition() : 0;
            // For example, with a range of 2000–5000 ms, a position of 5100 seeks to 2000 and
            // pauses, 1500 seeks to 2000, and 3000 is left alone.
            if (currentPosition > fragment.getEndTime()) {
                Player player = fragment.player;
                if(player != null)
                    player.seekTo(fragment.getStartTime());
                var player2 = fragment.player;
                if(player2 != null)
                    player2.setPlayWhenReady(false);
            } else {
                int startTime = fragment.getStartTime();
                // The check is strict, so a position exactly at the start is left as it is.
                // With no player the position counts as 0.
                if (currentPosition < startTime) {
                    Player player3 = fragment.player;
                    if(player3 != null)
                        player3.seekTo(startTime);
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                ExoPlayer playbackController4 = fragment.player;
                controllerView.setCurrentDuration(playbackController4 != null ? playbackController4.getCurrentPosition() : 0);
            }
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                // The time view gets the position read before any seekTo call, while the controller
                // above reads getCurrentPosition() again.
                sendProgress(fragment.getDuration(), timeView, (float) currentPosition);
            }
            fragment.scheduleProgressUpdate();
        } else if (i == 1) {
            ExoPlayer playbackController3 = fragment.player;
            long currentPosition2 = playbackController3 != null ? playbackController3.getCurrentPosition() : 0;
            // Mode 1 resets to 0 at or past getDuration(). A position inside [start, end)
            // jumps to getEndTime(), which skips that range.
            if (currentPosition2 >= fragment.getDuration()) {
                Player player4 = fragment.player;
                if(player4 != null)
                    player4.seekTo(0);
                var player5 = fragment.player;
                if(player5 != null)
                    player5.setPlayWhenReady(false);
            } else {
                int startTime2 = fragment.getStartTime();
                // The skipped range is half-open. With start 2000 and end 5000, positions 2000 and
                // 4999 jump to 5000, while 1999 and 5000 stay where they are.
                if (currentPosition2 < ((long) fragment.getEndTime()) && ((long) startTime2) <= currentPosition2) {
                    Player player6 = fragment.player;
                    if(player6 != null)
                        player6.seekTo(fragment.getEndTime());
                }
            }
            VideoControllerView controllerView2 = fragment.getControllerView();
            if (controllerView2 != null) {
                ExoPlayer playbackController5 = fragment.player;
                controllerView2.setCurrentDuration(playbackController5 != null ? playbackController5.getCurrentPosition() : 0);
            }
            CropVideoTimeView timeView2 = fragment.getTimeView();
            if (timeView2 != null) {
                sendProgress(fragment.getDuration(), timeView2, (float) currentPosition2);
            }
            fragment.scheduleProgressUpdate();
        } else if (i == 2 && (playbackController = fragment.player) != null && playbackController.isPlaying()) {
            VideoControllerView controllerView3 = fragment.getControllerView();
            if (controllerView3 != null) {
                ExoPlayer playbackController6 = fragment.player;
                controllerView3.setCurrentDuration(playbackController6 != null ? playbackController6.getCurrentPosition() : 0);
            }
            fragment.scheduleProgressUpdate();
        }
    }

        private static void sendProgress(long duration, CropVideoTimeView cropVideoTimeView, float currentPosition2) {
        // Converts the position to a percentage of the duration: 2500 ms of 10000 ms gives 25.0.
        // Because the division is in float, a zero duration gives infinity or NaN instead of
        // throwing.
        float floatValue = (currentPosition2 * 100.0f) / ((float) duration);
        cropVideoTimeView.setCurrentProgress(floatValue);
    }

    /**
     * Receives playWhenReady from the listener rather than the actual playing state. True hides
     * the thumbnail and restarts the loop; false shows it and stops the loop.
     */
    public final Function1<Boolean, Unit> onPlayingChanged = new PlayingStateAction();

    private final class PlayingStateAction extends Lambda implements Function1 {
        PlayingStateAction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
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
        // The player and its factories use the application context. Only the data source factory
        // below calls requireContext(), so the fragment must be attached when this method runs.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter instance = DefaultBandwidthMeter.getSingletonInstance(context);
        Looper looper = Looper.myLooper();
        // Falls back to the main looper when the calling thread has none; the player then delivers
        // its events on that looper.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Looper looper2 = looper;
        Clock clock = Clock.DEFAULT;
        player = new ExoPlayer.Builder(context, renderersFactory, new DefaultMediaSourceFactory(context), trackSelector, loadControl, instance, new DefaultAnalyticsCollector(clock)).setLooper(looper2).build();
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.setPlayer(player);
        }

        Context applicationContext = VideoMakerApplication.getAppContext();
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter.Builder(applicationContext).build();

        // The second argument is the user agent string. This bandwidth meter is a separate
        // instance from the singleton given to the player builder.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(requireContext(), "videomaker", meter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        // str is treated as a local file path and wrapped as a file Uri.
        Uri fromFile = Uri.fromFile(new File(str));
        // The source checks whether to keep loading after each 1048576 bytes (1 MiB).
        ProgressiveMediaSource uriMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(fromFile));
        ExoPlayer playbackController = player;
        if (playbackController != null) {
            // This true is set before the listener exists, so the listener never hears of it.
            playbackController.setPlayWhenReady(true);
        }
        ExoPlayer playbackController2 = player;
        if (playbackController2 != null) {
            Player.Listener listener = new Player.Listener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    onPlayingChanged.invoke(playWhenReady);
                    if (playbackState == 4) {
                        onPlaybackEnded.invoke();
                        // Runs after onPlaybackEnded, whose setPlayWhenReady(false) can show the
                        // thumbnail, so after the rewind the player view stays visible instead.
                        getThumbnailView().setVisibility(View.GONE);
                    }
                }

            };
            // register the listener on the player
            playbackController2.addListener(listener);
        }
        PlayerView playerView2 = getPlayerView();
        if (playerView2 != null) {
            // The built-in controls are off; the position is shown through getControllerView()
            // instead.
            playerView2.setUseController(false);
        }
        // This call comes after the earlier setPlayWhenReady(true), so false is the value in effect
        // when prepare receives the source.
        ExoPlayer playbackController3 = player;
        if (playbackController3 != null) {
            playbackController3.setPlayWhenReady(false);
        }
        ExoPlayer playbackController4 = player;
        if (playbackController4 != null) {
            // Both flags are true, so the player starts from position zero and discards earlier
            // state for the new source.
            playbackController4.prepare(uriMediaSource, true, true);
        }
        Player player2 = player;
        // seekTo is called after prepare, so it applies to the source just passed in.
        if(player2 != null)
            player2.seekTo(getStartTime());
        // Posts progressUpdater at once rather than after the 50 ms delay used by
        // scheduleProgressUpdate.
        handler.post(progressUpdater);
    }

    private final void scheduleProgressUpdate() {
        // Each call queues one more delayed post of the same runnable; this is the only place the
        // 50 ms interval is set.
        handler.postDelayed(progressUpdater, 50L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CropVideoTimeView cropTimeView = getTimeView();
        if (cropTimeView != null) {
            // The flag and the job cancel together stop the time view's pending preview load once
            // the fragment is gone.
            cropTimeView.loadCancelled = true;
            Job loadJob = cropTimeView.loadJob;
            if (loadJob != null) {
                // cancel the pending load job
                loadJob.cancel(null);
            }
        }
        ExoPlayer playbackController = player;
        if (playbackController != null) {
            playbackController.release();
        }
        // After release the field is nulled, so the null checks elsewhere skip the released
        // player.
        player = null;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Showing the thumbnail also stops the update loop. The player is then paused but not
        // released, so playback can continue later.
        showThumbnail();
        ExoPlayer playbackController = player;
        if (playbackController != null) {
            playbackController.setPlayWhenReady(false);
        }
    }
}

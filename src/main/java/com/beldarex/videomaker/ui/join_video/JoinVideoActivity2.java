package com.beldarex.videomaker.ui.join_video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.base.BaseActivity2;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.util.ArrayList;

import ads.BannerAd;
import app.binding.PlayerScreenBinding;
import app.callbacks.ListenerAdapter;
import app.clicks.BackgroundTask;
import app.clicks.ToolbarBackClickListener;
import app.media.MediaUtils;
import app.studio.list.VideoAdapter;
import joinvideo.DeferredInitRunnable;
import joinvideo.JoinMenuHandler;
import joinvideo.PlaybackCountdownTimer;
import joinvideo.ProgressVisibilityListener;
import model.ExportModel;
import model.ViewState;

/**
 * Join videos: the picked clips play one after another in a single preview, the strip below
 * marks the clip that is playing, and Save concatenates them with FFmpeg (JoinMenuHandler).
 * Started by OpenJoinVideoLambda with the paths under "bundle" / "videoPathList".
 */
public final class JoinVideoActivity2 extends BaseActivity2<PlayerScreenBinding> {
    public static final int INIT_MARKER = 0;

    /** The clips in play order; BackgroundTask fills it from pickedPaths. */
    public final ArrayList<String> mVideoPathList = new ArrayList<>();
    public final ArrayList<ViewState> videoItems = new ArrayList<>();
    public final VideoAdapter videoAdapter = new VideoAdapter();
    /** Time of the clips before the current one, in ms; the controller shows it plus the position. */
    public long durationOffset;
    public ExoPlayer player;
    public ExportModel renderModel;
    public int currentIndex;
    public ArrayList<String> pickedPaths = new ArrayList<>();
    public PlaybackCountdownTimer countdownTimer;
    public final ActivityResultLauncher<Intent> proLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListenerAdapter(this, 1));

    @Override
    public PlayerScreenBinding createBinding() {
        return PlayerScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArrayList<String> paths = bundle != null ? bundle.getStringArrayList("videoPathList") : null;
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        pickedPaths = paths;
        PlayerScreenBinding binding = getBinding();
        binding.videoPlayerToolbar.toolbar.setTitle(R.string.join_video);
        binding.videoPlayerToolbar.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.videoPlayerToolbar.toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this, 1));
        binding.videoPlayerToolbar.toolbar.inflateMenu(R.menu.menu_save_image);
        binding.videoPlayerToolbar.toolbar.setOnMenuItemClickListener(new JoinMenuHandler(this));

        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                getBinding().icPlay.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                if (playbackState == Player.STATE_ENDED) {
                    playNextClip();
                }
            }
        });
        binding.icPlay.setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        binding.playerView.setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        binding.controllerView.setOnChangeListener(new VideoControllerView.OnChangeListener() {
            @Override
            public void onSeek(int position) {
                seekJoined(position);
            }

            @Override
            public void onSeekPercent(float percent) {
                long total = 0;
                for (String path : mVideoPathList) {
                    total += MediaUtils.getVideoDurationMs(JoinVideoActivity2.this, path);
                }
                seekJoined((long) (total * percent / 100));
            }
        });

        if (isProUser()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            BannerAd bannerAd = new BannerAd(this, binding.adContainer, null);
            bannerAd.listener = new ProgressVisibilityListener(this);
            bannerAd.withAdUnitId("ca-app-pub-3940256099942544/9214589741");
            bannerAd.loadAd();
        }

        countdownTimer = new PlaybackCountdownTimer(this);
        countdownTimer.start();
        binding.getRoot().post(new DeferredInitRunnable(this));
    }

    /** Reads the clips' durations off the main thread; TimelineSetupRunnable then fills the strip. */
    public final void runDeferredInit() {
        new Thread(new BackgroundTask(this, pickedPaths, 1)).start();
    }

    /** Loads one clip into the player from its start, without starting playback. */
    public final void loadVideo(String path) {
        currentIndex = mVideoPathList.indexOf(path);
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this))
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path)))));
        player.prepare();
    }

    /** At the end of a clip the next one plays; after the last the preview returns to the first. */
    public final void playNextClip() {
        if (currentIndex + 1 < mVideoPathList.size()) {
            durationOffset += MediaUtils.getVideoDurationMs(this, mVideoPathList.get(currentIndex));
            selectClip(currentIndex + 1);
            player.setPlayWhenReady(true);
        } else {
            durationOffset = 0;
            selectClip(0);
            player.setPlayWhenReady(false);
        }
    }

    /** Seeks to a time of the joined video: loads the clip that holds it and seeks inside it. */
    public final void seekJoined(long position) {
        long offset = 0;
        int index = 0;
        for (; index < mVideoPathList.size() - 1; index++) {
            long duration = MediaUtils.getVideoDurationMs(this, mVideoPathList.get(index));
            if (offset + duration > position) {
                break;
            }
            offset += duration;
        }
        if (index != currentIndex) {
            selectClip(index);
        }
        durationOffset = offset;
        player.seekTo(Math.max(0, position - offset));
    }

    private void selectClip(int index) {
        videoAdapter.setSelectedPosition(videoItems.get(index).viewId);
        loadVideo(mVideoPathList.get(index));
        currentIndex = index;
    }

    /** Pauses the preview before the save flow opens an ad or the paywall. */
    public final void prepareForSave() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void handleBackPress() {
        finish();
    }
}

package com.beldarex.videomaker.ui.share_video;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;

import app.binding.ActivityShareVideoBinding;

import app.media.RemoteConfigManager;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.clicks.PreviewTask;
import app.clicks.ToolbarBackClickListener;

import app.editor2.DispatchClickListener;

import app.listener.ViewTaskRunnable;

import callbacks.BackPressCallback;
import callbacks.ProgressRunnable;
import callbacks.SeekChangeListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.io.File;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;

import kotlin.Unit;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import androidx.viewbinding.ViewBindings;

/**
 * Xem lại video.
 * - Sử dụng ExoPlayer để phát video.
 */
public final class PlayVideoActivity extends AppCompatActivity {
    public ActivityShareVideoBinding binding;
    public boolean isPrepared;
    public int startX;
    public int startY;
    public String videoPath = "";
    public int duration;
    /**
     * Both handlers post to the main looper, so progress updates and delayed tasks run on the UI
     * thread.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper());
    public Handler progressHandler = new Handler(Looper.getMainLooper());
    public Runnable progressUpdater = new ProgressRunnable(this,0);
    public ExoPlayer player;
    public static final int defaultFlag = 0;


    // Hàm khởi tạo tĩnh để mở PlayVideoActivity từ một Activity khác
    public static final void start(Activity context, String videoPath,
                                   boolean showRating, boolean fromProgress, int x, int y) {
        // This throws at once if videoPath is null, before any intent is built.
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        // These keys, spaces included, must match the ones read in onCreate.
        intent.putExtra("x point start", x);
        intent.putExtra("y point start", y);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vô hiệu hóa animation chuyển cảnh
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);

        // Khởi tạo binding cho layout của Activity
        // Tìm các view bắt buộc, thiếu view nào thì báo lỗi với ID của view đó
        View root = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        // missingId always holds the ID of the view being looked up. Each lookup runs only if the
        // one before it succeeded, so when viewParent stays null the message names the first
        // missing view.
        int missingId = R.id.exoPlayerView;
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, R.id.exoPlayerView);
        ImageView playButton = null;
        Toolbar toolbar = null;
        VideoControllerView controllerView = null;
        ConstraintLayout viewParent = null;
        if (playerView != null) {
            missingId = R.id.imageControlPlay;
            playButton = (ImageView) ViewBindings.findChildViewById(root, R.id.imageControlPlay);
        }
        if (playButton != null) {
            missingId = R.id.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
        }
        if (toolbar != null) {
            missingId = R.id.videoControllerView;
            controllerView = (VideoControllerView) ViewBindings.findChildViewById(root, R.id.videoControllerView);
        }
        if (controllerView != null) {
            missingId = R.id.viewParent;
            viewParent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.viewParent);
        }
        if (viewParent == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ActivityShareVideoBinding((ConstraintLayout) root, playerView, playButton, toolbar,
                controllerView, viewParent);
        setContentView(getBinding().rootView);

        Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");

        // Lấy chu kỳ đếm từ cấu hình của ứng dụng, mặc định là 4
        long d = (long) 4;
        if (application instanceof VideoMakerApplication) {
            RemoteConfigManager adConfig = ((VideoMakerApplication) application).adConfig;
            if (adConfig != null) {
                d = adConfig.timeoutSeconds;
            }
        }

        // Tăng bộ đếm số lần mở Activity theo chu kỳ
        int finalTimeOut = (int) d;
        SharedPreferences prefs = this.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

        int countActivity = prefs.getInt("pref_count_activity", 0);
        // finalTimeOut comes straight from the config value, so a value of 0 makes this modulo
        // throw ArithmeticException and onCreate fails.
        int activityRemainder = countActivity % finalTimeOut;

        // With d = 4 the count advances only while the remainder is 0, 1 or 2, so it goes 0 → 1 →
        // 2 → 3 and then stays at 3, since 3 % 4 is 3 and 3 < 3 is false.
        if (activityRemainder == 0 || activityRemainder < d - 1L) {
            // Cập nhật số lượng lần truy cập Activity

            SharedPreferences prefs1 = this.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs1, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            prefs1.edit().putInt("pref_count_activity", countActivity + 1).apply();
        }

        // Missing extras default to 0, so the reveal then starts from the top-left corner of
        // viewParent.
        this.startX = this.getIntent().getIntExtra("x point start", 0);
        this.startY = this.getIntent().getIntExtra("y point start", 0);

        // Tạm ẩn layout
        getBinding().viewParent.setVisibility(View.INVISIBLE);
        ViewTreeObserver obsever = getBinding().viewParent.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(obsever, "mBinding.viewParent.viewTreeObserver");

        // Đợi đến khi layout đã được vẽ xong, bắt đầu vòng tròn animation
        if (obsever.isAlive()) {
            obsever.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int chosenHeight;
                    int x = PlayVideoActivity.this.startX;
                    int y = PlayVideoActivity.this.startY;
                    PlayVideoActivity.this.getBinding().viewParent.setVisibility(View.VISIBLE);
                    int w = PlayVideoActivity.this.getBinding().viewParent.getWidth();
                    int h = PlayVideoActivity.this.getBinding().viewParent.getHeight();
                    // The reveal radius is the longer side of viewParent. A 1080 × 1920 view gives
                    // a radius of 1920 px, reached in 250 ms.
                    if (w < h) {
                        chosenHeight = h;
                    } else {
                        chosenHeight = w;
                    }

                    View myView = PlayVideoActivity.this.getBinding().viewParent;
                    Intrinsics.checkNotNullExpressionValue(myView, "mBinding.viewParent");
                    float radius = (float) chosenHeight * 1.0F;
                    Animator anim = ViewAnimationUtils.createCircularReveal(myView, x, y, 0.0F, radius);
                    anim.setDuration((long) 250);
                    myView.setVisibility(View.VISIBLE);
                    anim.start();
                    // Hủy listener sau khi animation đã bắt đầu
                    PlayVideoActivity.this.getBinding().viewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Lấy path video từ intent và hiển thị thông tin video
        String path = this.getIntent().getStringExtra("video_path");
        // Without a path no player is created and player stays null, which is why onPause and
        // ResetPlayerAction check for null.
        if (path != null) {
            videoPath = path;

            // Lấy độ dài của video (ms)
            long time;
            try {
                MediaMetadataRetriever ex = new MediaMetadataRetriever();
                ex.setDataSource(videoPath);
                // The duration is a millisecond string. A
                // missing value becomes -1 and any failure, such as an unreadable file or
                // non-numeric text, becomes 0, so duration can be -1, 0 or the real length.
                String metadata = ex.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                ex.release();
                if (metadata == null) {
                    metadata = "-1";
                }
                time = (long) Integer.parseInt(metadata);
            } catch (Exception e) {
                time = (long) 0;
            }
            duration = (int) time;

            try {
                // Đặt độ dài tối đa cho thanh điều khiển
                getBinding().controllerView.setMaxDuration(duration);

                // Chuẩn bị phát video bằng ExoPlayer
                preparePlayer(videoPath);

            } catch (Exception e) {
                // This runs when setMaxDuration or preparePlayer throws. Player may already be
                // assigned by then, so later code must not assume it is either null or fully
                // prepared.
                duration = 1;
            }


        }


        // Đăng ký sự kiện thay đổi vị trí của control
        getBinding().controllerView.setOnChangeListener(new SeekChangeListener(this));

        // Đăng ký xử lý sự kiện nhấn nút back trên thiết bị
        OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback backCallback = new BackPressCallback(this);
        // Without a lifecycle owner the callback stays registered until it is removed.
        backDispatcher.addCallback(backCallback);

        // Hiển thị tiêu đề video trên toolbar
        getBinding().toolbar.setTitle(new File(videoPath).getName());
        getBinding().toolbar.setNavigationIcon(R.drawable.ic_back);

        // Sự kiện nhấn nút Back trên toobar
        getBinding().toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this,4));

        // Sự kiện nút Play/Pause
        getBinding().playButton.setOnClickListener(new DispatchClickListener(this, 2));
        getBinding().playButton.post(new ViewTaskRunnable(this,1));
    }

    /**
     * Khởi tạo video player với ExoPlayer, đăng ký sự kiện và chuẩn bị phát video.
     *
     * @param videoPath Đường dẫn đến file video cần phát.
     */
    public final void preparePlayer(String videoPath) {

        // Tạo các thành phần quan trọng cho việc chơi media
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // The player is bound to this looper. onCreate runs on the main thread, so both branches
        // yield the main looper here.
        Looper mainLooper = Looper.myLooper();
        if (mainLooper == null) {
            mainLooper = Looper.getMainLooper();
        }

        DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);

        // Tạo một ExoPlayer và cấu hình nó
        player = new ExoPlayer.Builder(this, renderersFactory, new DefaultMediaSourceFactory(this), trackSelector, loadControl,
                bandwidthMeter, analyticsCollector).setLooper(mainLooper).build();

        getBinding().playerView.setPlayer(player);

        // Thiết lập trình phát và ExoPlayer để sẵn sàng phát video
        DefaultBandwidthMeter transferListener = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "videomaker-2", transferListener);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri uri = Uri.fromFile(new File(videoPath));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));

        // Đảm bảo không chạy tự động

        player.setPlayWhenReady(false);

        // Ẩn bộ điều khiển mặc định của PlayerView
        getBinding().playerView.setUseController(false);

        // Tắt chế độ lặp lại
        player.setRepeatMode(0);

        Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Errors can arrive after the activity has started finishing, so the toast is
                // shown only while it is still alive. A duration of 0 is Toast.LENGTH_SHORT.
                if (!PlayVideoActivity.this.isDestroyed() && !PlayVideoActivity.this.isFinishing()) {
                    Toast.makeText(PlayVideoActivity.this, PlayVideoActivity.this.getString(R.string.error), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // This fires on every state change, buffering included, and passes playWhenReady
                // rather than whether frames are actually playing.
                PlayVideoActivity.this.onPlayingChanged.invoke(playWhenReady);
                // 4 is Player.STATE_ENDED.
                if (playbackState == 4) {
                    PlayVideoActivity.this.onPlaybackEnded.invoke();
                }

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean isShuffleEnabled) {
            }


            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters param) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }
        };
        // Đăng ký listener cho player, bỏ qua nếu đã đăng ký
        player.addListener(listener);
        // Both flags reset position and state, so playback of this source starts from the
        // beginning.
        player.prepare(mediaSource, true, true);

        // Bắt đầu hiển thị tiến trình video
        progressHandler.post(progressUpdater);
        delayHandler.postDelayed(new PreviewTask(this, 1), 500L);
    }

    // Cập nhật trạng thái Play/Pause khi thay đổi
    public final Function1<Boolean, Unit> onPlayingChanged = new PlayingStateListener();

    // Đặt lại video về đầu và dừng lại khi kết thúc video
    public final Function0<Unit> onPlaybackEnded = new ResetPlayerAction();

    // Lớp lambda sử dụng để cập nhật trạng thái Play/Pause khi thay đổi
    private final class PlayingStateListener extends Lambda implements Function1 {
        PlayingStateListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            if ((Boolean) value) {
                PlayVideoActivity.this.progressHandler.postDelayed(PlayVideoActivity.this.progressUpdater, 50L);
                PlayVideoActivity.this.getBinding().playButton.setImageResource(R.drawable.ic_pause_exo);
            } else {
                // removeCallbacks drops every pending post of progressUpdater, including the one
                // made at the end of preparePlayer.
                PlayVideoActivity.this.progressHandler.removeCallbacks(PlayVideoActivity.this.progressUpdater);
                PlayVideoActivity.this.getBinding().playButton.setImageResource(R.drawable.ic_play_exo);
            }
            return Unit.INSTANCE;
        }
    }

    // Lớp lambda sử dụng để đặt lại video về đầu và dừng lại khi kết thúc video
    private final class ResetPlayerAction extends Lambda implements Function0 {
        ResetPlayerAction() {
            super(0);
        }


        @Override
        public Object invoke() {
            ExoPlayer player = PlayVideoActivity.this.player;
            if (player != null) {
                // Seek first, then clear playWhenReady. When the player reports that change,
                // onPlayingChanged(false) stops the progress updates and shows the play icon.
                player.seekTo(0L);
            }

            ExoPlayer player2 = PlayVideoActivity.this.player;
            if (player2 != null) {
                player2.setPlayWhenReady(false);
            }

            return Unit.INSTANCE;
        }
    }

    // Khi Activity bị dừng (ví dụ: người dùng nhấn nút HOME), video sẽ bị tạm dừng.
    @Override
    public void onPause() {
        super.onPause();
        // Tạm dừng video khi Activity bị dừng

        ExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    // Giải phóng player và hủy các tác vụ đang chờ khi Activity bị hủy
    @Override
    public void onDestroy() {
        progressHandler.removeCallbacks(progressUpdater);
        delayHandler.removeCallbacksAndMessages(null);
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
        super.onDestroy();
    }

    // binding sẽ được khởi tạo trong onCreate
    // gọi đến binding ở các hàm khác nhau khi cần
    public final ActivityShareVideoBinding getBinding() {
        ActivityShareVideoBinding current = binding;
        // Any call made before onCreate assigns binding throws here instead of returning null, and
        // the message names it mBinding.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return current;
    }
}

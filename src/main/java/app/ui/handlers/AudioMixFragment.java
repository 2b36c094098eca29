/*
 * Previews a video together with a chosen music track and hands the finished job off for export.
 * initViews reads the video path, then builds two players. The video player drives the screen and,
 * through its state listener, starts and stops the music player. The music picker's result flows
 * through musicLauncher into setMusic, which loads the track and aligns it with the video's
 * current position. The volume slider keeps musicVolume and the preview volume in step. initViews
 * must run before setMusic, because setMusic uses both players and the binding.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;

import ads.ClickActionListener;
import app.binding.AudioMixBinding;
import app.fragments.BaseBindingFragment;
import app.media.MediaUtils;
import app.media2.AudioClip;
import model.ExportModel;

/**
 * Add music to a video: previews the video with the chosen music at the chosen volume; Save
 * (EditorCallbackHandler) builds the FFmpeg command that lays the music under the video and
 * exports it through RenderActivity. Opened by OpenVideoFragmentLambda with "extra_video_path".
 */
public final class AudioMixFragment extends BaseBindingFragment<AudioMixBinding> {
    public static final int DEFAULT_FLAG = 0;

    public String videoPath;
    /**
     * Stays null until setMusic runs. It then holds the cut file or the source file of the picked
     * clip.
     */
    public String musicPath;
    /** Volume of the music in the result, 0 to 1. */
    public float musicVolume = 1f;
    /** Duration of the video in ms. */
    public long duration;
    public ExportModel exportModel;
    /**
     * The video player, shown in playerView. Its play state is the one the music follows.
     */
    public ExoPlayer player;
    /**
     * Has no view of its own; it only plays the picked track in sync with the video player.
     */
    public ExoPlayer musicPlayer;
    /** The paywall; its result starts the export (ToolbarMenuHandler). */
    public final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ToolbarMenuHandler(this, 0));
    public final ActivityResultLauncher<Intent> musicLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                Bundle bundle = data != null ? data.getBundleExtra("bundle") : null;
                // The clip is applied only for an OK result that carries the bundle, and only
                // while the fragment is still added. This prevents setMusic from touching the
                // binding or players after the fragment has left.
                if (result.getResultCode() == Activity.RESULT_OK && bundle != null && isAdded()) {
                    setMusic((AudioClip) bundle.getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY"));
                }
            });

    @Override
    public AudioMixBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AudioMixBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // Without the path argument, the fragment leaves before any player is created. The players
        // then stay null, which the null checks in onPause and onDestroy rely on.
        videoPath = getArguments() != null ? getArguments().getString("extra_video_path") : null;
        if (videoPath == null) {
            popBackStack();
            return;
        }
        duration = MediaUtils.getVideoDurationMs(requireContext(), videoPath);
        AudioMixBinding binding = getBinding();
        binding.toolbarBinding.toolbar.setTitle(R.string.add_music);
        binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new ClickActionListener(this, 1));
        // Clearing first leaves only the menu_save_image items on the toolbar, instead of adding
        // them to whatever the toolbar already holds.
        binding.toolbarBinding.toolbar.getMenu().clear();
        binding.toolbarBinding.toolbar.inflateMenu(R.menu.menu_save_image);
        binding.toolbarBinding.toolbar.setOnMenuItemClickListener(new EditorCallbackHandler(this));

        player = new ExoPlayer.Builder(requireContext()).build();
        musicPlayer = new ExoPlayer.Builder(requireContext()).build();
        // Looping lets a track shorter than the video keep playing for the whole preview.
        musicPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
        player.prepare();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The music follows the video; at the end both go back to the start and stop.
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0);
                    musicPlayer.seekTo(0);
                    // After the seek the state is no longer ENDED. The next state callback, now
                    // with playWhenReady false, pauses the music and shows the play icon.
                    player.setPlayWhenReady(false);
                    return;
                }
                // Every other state change mirrors the video's play or pause onto the music and
                // hides the play icon while playing.
                musicPlayer.setPlayWhenReady(playWhenReady);
                getBinding().icPlay.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
            }
        });
        // The icon and the video surface share one toggle, so tapping either flips play and pause.
        View.OnClickListener toggle = v -> player.setPlayWhenReady(!player.getPlayWhenReady());
        binding.icPlay.setOnClickListener(toggle);
        binding.playerView.setOnClickListener(toggle);
        binding.btnAddMusic.setOnClickListener(v -> {
            // Pausing first also pauses the music through the listener, so nothing plays behind
            // the picker.
            player.setPlayWhenReady(false);
            musicLauncher.launch(new Intent(requireContext(), SelectMusicActivity.class));
        });
        // The slider works in percent; a musicVolume of 1f shows as progress 100.
        binding.seekBarVolume.setMax(100);
        binding.seekBarVolume.setProgress(Math.round(musicVolume * 100));
        binding.seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 35 becomes 0.35f. musicVolume keeps the value for the
                // result, while setVolume changes only what the preview plays.
                musicVolume = progress / 100f;
                musicPlayer.setVolume(musicVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Takes the clip the music picker returned: its cut file when it has one, else the source. */
    public final void setMusic(AudioClip clip) {
        // An empty cut path means the clip was not trimmed, so the source file is used.
        musicPath = clip.outFilePath.isEmpty() ? clip.audioFilePath : clip.outFilePath;
        getBinding().textMusicName.setText(clip.audioName);
        musicPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(musicPath))));
        // The slider's current level is applied before playback so the new track starts at that
        // volume.
        musicPlayer.setVolume(musicVolume);
        musicPlayer.prepare();
        // Starting the track at the video's current position keeps music and video aligned when
        // music is swapped mid-preview.
        musicPlayer.seekTo(player.getCurrentPosition());
    }

    /** Hands the prepared FFmpeg job to RenderActivity. */
    public final void startExport(ExportModel model) {
        Intent intent = new Intent(requireContext(), RenderActivity.class);
        intent.putExtra("extra_render_type", 1);
        intent.putExtra("extra_render_model", model);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video also pauses the music through the listener.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are created together, so checking player alone covers musicPlayer too.
        // Nulling player makes later null checks skip the released players.
        if (player != null) {
            player.release();
            musicPlayer.release();
            player = null;
        }
    }
}

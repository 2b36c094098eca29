package music;

import android.widget.TextView;

import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import app.media.MediaUtils;

import audio.MusicPlayer;

import waveform.OnWaveformChangeListener;

public final class WaveformSeekListener implements OnWaveformChangeListener {
    public final SelectMusicActivity activity;

    public WaveformSeekListener(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void onSeekProgress(WaveformSeekBar waveformSeekBar, float f, boolean z, long j) {
        // Only acts when the boolean argument is true.
        if (z) {
            MusicPlayer player = this.activity.musicPlayer;
            // Seeking is skipped unless the player is prepared. Any failure is printed and
            // swallowed.
            if (player != null && player.isPrepared) {
                try {
                    // The long is cast to int, so values above Integer.MAX_VALUE wrap.
                    player.mediaPlayer.seekTo((int) j);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRangeUpdated(long j, long j2, boolean z) {
        MusicPlayer player = this.activity.musicPlayer;
        if (player != null && player.isPrepared) {
            try {
                // The range is stored before seeking, so scheduleEnd uses the new end.
                player.startTime = j;
                player.endTime = j2;
                player.mediaPlayer.seekTo((int) j);
                player.start();
                player.scheduleEnd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The labels update even when no prepared player exists.
        TextView textStart = SelectMusicActivity.getBinding(this.activity).textStart;
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        textStart.setText(MediaUtils.formatDuration(j));
        SelectMusicActivity.getBinding(this.activity).textEnd.setText(MediaUtils.formatDuration(j2));
        // The length is end minus start; for example, 5000 to 12000 shows 7000.
        SelectMusicActivity.getBinding(this.activity).textDuration.setText(MediaUtils.formatDuration(j2 - j));
    }
}

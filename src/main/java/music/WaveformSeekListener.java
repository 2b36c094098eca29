/*
 * Keeps the select-music activity's player in step with its waveform seek bar. Progress changes
 * seek the media player, and range changes store the new start and end, seek to the start, resume
 * playback and refresh the three time labels. Player calls are skipped unless the player exists
 * and is prepared, and their exceptions are only printed.
 */
package music;

import android.widget.TextView;

import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;
import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import app.media.MediaUtils;

import player.Player;

import waveform.OnWaveformChangeListener;

public final class WaveformSeekListener implements OnWaveformChangeListener {
    public final SelectMusicActivity activity;

    public WaveformSeekListener(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void onSeekProgress(WaveformSeekBar waveformSeekBar, float f, boolean z, long j) {
        // Seeks only when z is true; the long position is narrowed to int for MediaPlayer.seekTo.
        if (z) {
            Player player = this.activity.musicPlayer;
            if (player != null && player.prepared) {
                try {
                    player.mediaPlayer.seekTo((int) j);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRangeUpdated(long j, long j2, boolean z) {
        Player player = this.activity.musicPlayer;
        if (player != null && player.prepared) {
            try {
                // The range is stored before seeking, so the progress task stops at the new end.
                player.startPosition = j;
                player.endPosition = j2;
                // Playback restarts from the new start even if it was paused before the range
                // changed.
                player.mediaPlayer.seekTo((int) j);
                player.mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The labels update even when the player is missing or unprepared.
        TextView textStart = SelectMusicActivity.bindingOf(this.activity).textLeftTime;
        textStart.setText(MediaUtils.formatDuration(j));
        SelectMusicActivity.bindingOf(this.activity).textRightTime.setText(MediaUtils.formatDuration(j2));
        // The total label shows the selected span; for example, j=5000 and j2=20000 give
        // formatDuration(15000).
        SelectMusicActivity.bindingOf(this.activity).textTotalTime.setText(MediaUtils.formatDuration(j2 - j));
    }
}

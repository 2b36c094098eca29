package waveform;

import com.beldarex.videomaker.custom_view.music_wave.WaveformSeekBar;

/** What a WaveformSeekBar reports: the play position and the chosen range, in milliseconds. */
public interface OnWaveformChangeListener {
    void onSeekProgress(WaveformSeekBar bar, float progress, boolean fromUser, long position);

    void onRangeUpdated(long start, long end, boolean fromUser);
}

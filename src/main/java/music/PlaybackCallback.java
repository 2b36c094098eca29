package music;

import com.beldarex.videomaker.ui.select_music.SelectMusicActivity;

import player.PlayerCallback;

/**
 * Shows the preview player's state on the music screen: the play/pause icon and the position on
 * the waveform. The player reports from its timer thread, so the views are updated on the UI
 * thread.
 */
public final class PlaybackCallback implements PlayerCallback {

    public final SelectMusicActivity activity;

    public PlaybackCallback(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.setPlayIcon(isPlaying);
            }
        });
    }

    @Override
    public void onProgress(float progress, long currentPos) {
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                SelectMusicActivity.bindingOf(activity).wave.setProgress(progress);
            }
        });
    }
}

/*
 * Receives play-state changes, and progress as a fraction plus a MediaPlayer position.
 */
package player;

public interface PlayerCallback {
    public void onPlayingChanged(boolean isPlaying);

    public void onProgress(float progress, long currentPos);
}

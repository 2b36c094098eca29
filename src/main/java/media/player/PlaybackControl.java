/*
 * Contract for a player that is prepared with an audio clip and a start position, then driven
 * through playback and teardown calls.
 */
package media.player;

import app.media2.AudioClip;

public interface PlaybackControl {
    void play();

    void pause();

    void prepare(AudioClip audioClip, int startPosition);

    float getVolume();

    void reset();

    String getPath();

    void seekTo(int position);

    void stop();

    void release();
}

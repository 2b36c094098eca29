/*
 * Holds one audio clip's MediaPlayer, its start and end positions, and the prepared and completed
 * flags that PreparedListener, CompletionListener and ProgressTask set and read. createInfo packs
 * the clip into an AudioClip.
 */
package player;

import android.media.MediaPlayer;

import app.media2.AudioClip;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public final class Player {
    public PlayerCallback callback;
    public boolean completed;
    public String dataSource;
    public long duration;
    public long endPosition;
    public Timer timer;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean prepared;
    public long startPosition;
    public String title;

    public Player() {
        // Both strings start empty, so createInfo has text to pass before a source is set.
        String str = "";
        this.dataSource = str;
        this.title = str;
    }

    public AudioClip createInfo() {
        return new AudioClip(this.dataSource, "", this.startPosition, this.endPosition, this.title);
    }

    public final void notifyPlayingState() {
        PlayerCallback playerCallback = this.callback;
        // callback must be set first or this throws; before preparation it reports false without
        // asking the MediaPlayer.
        Intrinsics.checkNotNull(playerCallback);
        playerCallback.onPlayingChanged(this.prepared && this.mediaPlayer.isPlaying());
    }

    public void pause() {
        // Pauses only when prepared and playing, so repeated calls do nothing.
        if (this.prepared && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }
}

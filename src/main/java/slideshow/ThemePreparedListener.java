/*
 * Finishes setting up a theme's MediaPlayer once it is prepared: it rewinds the player, turns on
 * looping, then starts or pauses it to match the renderer's playing flag.
 */
package slideshow;

import android.media.MediaPlayer;

public final class ThemePreparedListener implements MediaPlayer.OnPreparedListener {

    public final ThemeRenderer themeRenderer;

    public ThemePreparedListener(ThemeRenderer themeRenderer) {
        this.themeRenderer = themeRenderer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ThemeRenderer themeRenderer = this.themeRenderer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeRenderer, "this$0");
        // Each access rereads the renderer's field and checks it for null, since changeTheme can
        // clear it.
        MediaPlayer mediaPlayer2 = themeRenderer.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.seekTo(0);
        }
        MediaPlayer mediaPlayer3 = themeRenderer.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setLooping(true);
        }
        // Resume and pause both also set the playing flag, so the flag ends matching the action
        // taken here.
        if (themeRenderer.playing) {
            themeRenderer.resumePlayback();
        } else {
            themeRenderer.pausePlayback();
        }
    }
}

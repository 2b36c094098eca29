/*
 * Declares the player contract that BasePlayer partly implements, the EventListener callbacks a
 * player reports to, and two interfaces, Commands and Metadata, that declare no members.
 */
package playback;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    long A();

    Timeline B();

    Looper C();

    boolean D();

    void E(long positionMs);

    long F();

    int G();

    TrackSelectionArray H();

    int I(final int trackType);

    void J(EventListener listener);

    long K();

    Commands L();

    PlaybackParameters e();

    void f(boolean enabled);

    Metadata g();

    boolean h();

    /**
     * BasePlayer answers hasNext and hasPrevious from u() and l(); each is false when that call
     * returns -1.
     */
    boolean hasNext();

    boolean hasPrevious();

    long i();

    long j();

    void k(int windowIndex, long positionMs);

    int l();

    boolean m();

    void n(boolean playWhenReady);

    int o();

    ExoPlaybackException p();

    boolean q();

    boolean r();

    void release();

    int s();

    void t(int repeatMode);

    int u();

    int v();

    void w(EventListener listener);

    int x();

    TrackGroupArray y();

    int z();

    interface EventListener {
        void E(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void G(boolean isLoading);

        void J(Timeline timeline, final int reason);

        void R(boolean shuffleModeEnabled);

        void c(int playbackState);

        void d(boolean playWhenReady, int reason);

        void f(boolean isPlaying);

        void g(int repeatMode);

        void h(PlaybackParameters playbackParameters);

        void l(int index);

        void p();

        void x(ExoPlaybackException playlistError);

        /**
         * PlayerUtil.notifyTimeline calls this, passing the c of window 0 when the timeline's o()
         * is 1 and null otherwise.
         */
        @Deprecated
        void y(final Timeline timeline, final Object manifest, final int reason);
    }

    /**
     * L() and g() return these two types, so callers get no methods through them.
     */
    interface Commands {

    }

    interface Metadata {
    }
}

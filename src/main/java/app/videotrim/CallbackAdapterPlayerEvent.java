package app.videotrim;

import playback.e0_2;
import playback.q_2;

/**
 * The role taken out of app.videotrim.CallbackAdapter: its e(), an ExoPlayer 2.11 listener
 * invocation (c7.d_2.b_2, BasePlayer.ListenerInvocation) that hands an ExoPlayerImpl update's
 * playback info (playback.q_2.a_2) to a Player.EventListener (playback.e0_2.a_2). These are
 * ExoPlayer 2.11 internals under obfuscated names that ExoPlayer 2.19.1 does not expose, so it
 * stays out of the build (see README.md).
 */
public final class CallbackAdapterPlayerEvent implements c7.d_2.b_2 {
    public final Object target;

    public CallbackAdapterPlayerEvent(Object obj) {
        this.target = obj;
    }

    @Override
    public void e(e0_2.a_2 listener) {
        listener.x(((q_2.a_2) this.target).e.f);
    }
}

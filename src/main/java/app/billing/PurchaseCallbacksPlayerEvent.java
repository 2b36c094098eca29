package app.billing;

import playback.b0_2;
import playback.e0_2;

/**
 * The role taken out of app.billing.PurchaseCallbacks: its e(), an ExoPlayer 2.11 listener
 * invocation (c7.d_2.b_2, BasePlayer.ListenerInvocation) that hands playback parameters
 * (playback.b0_2) to a Player.EventListener (playback.e0_2.a_2). These are ExoPlayer 2.11
 * internals under obfuscated names that ExoPlayer 2.19.1 does not expose, so it stays out of the
 * build (see README.md).
 */
public final class PurchaseCallbacksPlayerEvent implements c7.d_2.b_2 {
    public final Object target;

    public PurchaseCallbacksPlayerEvent(Object obj) {
        this.target = obj;
    }

    @Override
    public final void e(e0_2.a_2 eventListener) {
        eventListener.h((b0_2) this.target);
    }
}

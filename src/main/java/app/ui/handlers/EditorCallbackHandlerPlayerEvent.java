package app.ui.handlers;

/**
 * The role taken out of app.ui.handlers.EditorCallbackHandler (beside the two in
 * app/transport/ChainCallback.java): its e(), an ExoPlayer 2.11 listener invocation (c7.d_2.b_2,
 * BasePlayer.ListenerInvocation) that hands an ExoPlayerImpl update's state (c7.q_2.a_2) to a
 * Player.EventListener (c7.e0_2.a_2). These are ExoPlayer 2.11 internals under obfuscated names
 * that ExoPlayer 2.19.1 does not expose, so it stays out of the build (see README.md).
 */
public  final class EditorCallbackHandlerPlayerEvent implements c7.d_2.b_2 {
    public final Object owner;


    public EditorCallbackHandlerPlayerEvent(Object owner){
        this.owner = owner;
    }

    @Override
    public void e(c7.e0_2.a_2 events) {
        c7.q_2.a_2 playback = (c7.q_2.a_2)this.owner;
        events.d(playback.q, playback.e.e);
    }
}

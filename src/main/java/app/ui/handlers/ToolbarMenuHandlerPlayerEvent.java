package app.ui.handlers;

/**
 * The role taken out of app.ui.handlers.ToolbarMenuHandler: its e(), an ExoPlayer 2.11 listener
 * invocation (c7.d_2.b_2, BasePlayer.ListenerInvocation) that tells a Player.EventListener
 * (c7.e0_2.a_2) whether an ExoPlayerImpl update (c7.q_2.a_2) is in state 3. These are ExoPlayer
 * 2.11 internals under obfuscated names that ExoPlayer 2.19.1 does not expose, so it stays out of
 * the build (see README.md).
 */
public final class ToolbarMenuHandlerPlayerEvent implements c7.d_2.b_2 {
    public final Object owner;
    public final int menuKind;

    public ToolbarMenuHandlerPlayerEvent(Object owner, int menuKind){
        this.menuKind = menuKind;
        this.owner = owner;
    }

    /**
     * Owner must be a c7.q_2.a_2. It passes whether playback.e.e equals 3.
     */
    @Override
    public void e(c7.e0_2.a_2 events) {
        c7.q_2.a_2 playback = (c7.q_2.a_2)this.owner;
        events.R(playback.e.e == 3);
    }
}

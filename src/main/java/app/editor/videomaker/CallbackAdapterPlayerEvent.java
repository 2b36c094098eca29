package app.editor.videomaker;

import playback.EventDispatcher;
import playback.PlaybackEvents;
import playback.StateHolder;

/**
 * The role taken out of app.editor.videomaker.CallbackAdapter: its populateTabs(), an ExoPlayer
 * 2.11 listener event that hands a held state value to a listener (playback.EventDispatcher.Event,
 * PlaybackEvents.Listener, StateHolder.Entry). These are ExoPlayer 2.11 internals under app names
 * that ExoPlayer 2.19.1 does not expose, so it stays out of the build (see README.md).
 */
public final class CallbackAdapterPlayerEvent implements EventDispatcher.Event {

    public final Object target;

    public CallbackAdapterPlayerEvent(Object target) {
        this.target = target;
    }

    @Override
    public void populateTabs(PlaybackEvents.Listener listener) {
        StateHolder.Entry entry = (StateHolder.Entry) target;
        listener.onEvent(entry.config.tabs);
    }
}

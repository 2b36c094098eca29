package com.beldarex.videomaker.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to VideoMakerApplication; only ON_START is routed, to
 * onMoveToForeground.
 */
public class VideoMakerApplication_LifecycleAdapter implements GeneratedAdapter {
  public final VideoMakerApplication mReceiver;

  public VideoMakerApplication_LifecycleAdapter(VideoMakerApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method is registered for ON_ANY, so that pass does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call if the logger has already recorded it for this event type (call type 1);
        // approveCall records it otherwise.
        if (!logger.approveCall("onMoveToForeground", 1)) {
          return;
        }
      }
      mReceiver.onMoveToForeground();
    }
  }
}

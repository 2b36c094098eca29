package app.splash;

import o8.h_2;

/**
 * The role taken out of app.splash.TaskHandler: its c(), an ExoPlayer 2.11 listener-set event
 * (o8.h_2.a_2) that calls a DRM session event listener (g7.d_2). Both are ExoPlayer 2.11 internals
 * under obfuscated names that ExoPlayer 2.19.1 does not expose, so it stays out of the build (see
 * README.md).
 */
public final class TaskHandlerDrmEvent implements h_2.a_2 {

    @Override
    public void c(Object obj) {
        ((g7.d_2) obj).t();
    }
}

package app.splash;

import y7.i_2;
import y7.p;

/**
 * The kind taken out of app.splash.ProStatusRunnable: its default kind, which hands a window index
 * and a period id to a media-source event listener (y7.p, its dispatcher p.a_2 and y7.i_2.a_2).
 * These are ExoPlayer 2.11 media-source internals under obfuscated names that ExoPlayer 2.19.1
 * does not expose, so it stays out of the build (see README.md).
 */
public final class ProStatusRunnableMediaSourceEvent implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public ProStatusRunnableMediaSourceEvent(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;

    }

    @Override
    public final void run() {
        p.a_2 request;
        switch (kind) {
            default:
                // Any kind other than 0 forwards request.a and the callback to manager.m.
                request = (p.a_2) this.first;
                p manager = (p) this.second;
                i_2.a_2 callback = (i_2.a_2) this.third;
                manager.m(request.a, callback);
        }
    }
}

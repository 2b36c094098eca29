package app.clicks;

import java.util.concurrent.Callable;

import vb.l_2$a;

/**
 * The kind taken out of app.clicks.BackgroundTask: its default kind, which runs a Callable and
 * reports the result or the exception to a future's callback (vb.l_2.b_2, vb.l_2$a). That future is
 * a library internal under obfuscated names that no served library exposes, so it stays out of
 * the build (see README.md).
 */
public final class BackgroundTaskCallable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTaskCallable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Callable callable = (Callable) this.target;
                vb.l_2.b_2 callback = (vb.l_2.b_2) this.payload;
                // Exceptions from call() or from j both go to a; Errors propagate.
                try {
                    Object result = callable.call();
                    ((l_2$a) callback).this$0.j(result);
                    return;
                } catch (Exception e) {
                    ((l_2$a) callback).a(e);
                    return;
                }
        }
    }

}

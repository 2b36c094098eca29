package app.listener;

import concurrent.SafeRunner;

/**
 * The kind taken out of app.listener.ParamActionRunnable: its default kind, which runs a command
 * and hands any Exception to an error callback (concurrent.SafeRunner, a library's guarded
 * executor under an app name). It is in no file of the tree and no served library, so it stays out
 * of the build (see README.md).
 */
public final class ParamActionRunnableSafeRunner implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ParamActionRunnableSafeRunner(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                Runnable command = (Runnable) target;
                SafeRunner.ErrorCallback callback = (SafeRunner.ErrorCallback) argument;
                // Only Exception reaches the callback; an Error propagates. The callback must be a
                // DefaultErrorCallback, or the cast inside catch throws.
                try {
                    command.run();
                } catch (Exception e) {((SafeRunner.DefaultErrorCallback) callback).onError(e);}
            }
        }
    }
}

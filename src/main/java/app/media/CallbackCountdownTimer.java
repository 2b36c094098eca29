/*
 * Wraps an Android CountDownTimer that calls a stored callback once when the duration has elapsed,
 * doing nothing on ticks. Duration, tick interval and callback are fixed at construction.
 */
package app.media;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackCountdownTimer {
    public final long durationMillis;
    public final long intervalMillis;
    public final Function0<Unit> callback;

    public CallbackCountdownTimer(long durationMillis, long intervalMillis, Function0<Unit> callback) {
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
    }

    /**
     * Each call builds and starts a new, unstored timer and returns this for chaining. Repeated
     * calls therefore run the callback once per call.
     */
    public final CallbackCountdownTimer start() {
        new CountDownTimer(this.durationMillis, this.intervalMillis) {
            @Override
            public void onFinish() {
                CallbackCountdownTimer.this.callback.invoke();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
        return this;
    }
}

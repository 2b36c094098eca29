// Stand-in for Google Play services Tasks (not served): a task that is already complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    /** A task completed with the result; listeners hear on the main thread. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override public boolean isSuccessful() { return true; }

            @Override public TResult getResult() { return result; }

            @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                Task<TResult> self = this;
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(self));
                return this;
            }
        };
    }
}

// Stand-in for Google Play services Tasks (not served): a task that is already complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

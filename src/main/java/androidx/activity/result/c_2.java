/*
 * Abstract base, typed by its input I, declaring two abstract operations: one takes an input and
 * ActivityOptionsCompat, the other takes nothing.
 */
package androidx.activity.result;

import android.annotation.SuppressLint;

public abstract class c_2<I> {
    public abstract void a(@SuppressLint("UnknownNullness") I input,
            androidx.core.app.ActivityOptionsCompat options);

    public abstract void b();
}

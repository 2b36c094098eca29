/*
 * Abstract AutoValue type exposing an event, a long and an r6.q_2 context.
 */
package app.binding;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class i_2 {
    public abstract r6.m_2 a();

    public abstract long b();

    public abstract r6.q_2 c();
}

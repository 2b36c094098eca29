/*
 * Immutable persisted-event value that pairs a long id with a transport context and an event. The
 * accessor names are shifted: a returns the event, b the id and c the context. equals accepts any
 * i_2 and compares through those accessors. hashCode mixes id, context and event in that order
 * with multiply-and-xor steps.
 */
package app.binding;

import java.util.Objects;

public final class b_2 extends i_2 {
    public final r6.m_2 c;
    public final long a;
    public final r6.q_2 b;

    public b_2(
            long a,
            r6.q_2 b,
            r6.m_2 c) {
        this.a = a;
        // A null context or event throws NullPointerException here with the given message, so the
        // accessors never return null.
        Objects.requireNonNull(b, "Null transportContext");
        this.b = b;
        Objects.requireNonNull(c, "Null event");
        this.c = c;
    }

    @Override
    public r6.m_2 a() {
        return c;
    }

    @Override
    public long b() {
        return a;
    }

    @Override
    public r6.q_2 c() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof i_2) {
            i_2 that = (i_2) o;
            return (this.a == that.b())
                    && (this.b.equals(that.c()))
                    && (this.c.equals(that.a()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((a >>> 32) ^ a);
        h *= 1000003;
        h ^= b.hashCode();
        h *= 1000003;
        h ^= c.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "PersistedEvent{"
                + "id="
                + a
                + ", "
                + "transportContext="
                + b
                + ", "
                + "event="
                + c
                + "}";
    }
}

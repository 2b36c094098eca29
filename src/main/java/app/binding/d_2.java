/*
 * Closeable store contract keyed by r6.q_2 contexts that hands out and accepts i_2 events; callers
 * close it when finished.
 */
package app.binding;

import java.io.Closeable;

public interface d_2 extends Closeable {

    void D(Iterable<i_2> iterable);

    long p(r6.q_2 transportContext);

    boolean q(r6.q_2 transportContext);

    Iterable<i_2> H(r6.q_2 transportContext);

    Iterable<r6.q_2> u();

    i_2 G(r6.q_2 transportContext, r6.m_2 event);

    void E(r6.q_2 transportContext, long time);

    int d();

    void f(Iterable<i_2> iterable);
}

package app.function;

import sd.a_2;

/**
 * A function that takes 2 arguments.
 */
public interface Function2<P1, P2, R> extends a_2<R> {
    /**
     * Applies the function to both arguments and returns its result.
     */
    R invoke2(P1 p1, P2 p2);
}

package app.function;

import kotlin.Function;

/**
 * A function that takes 2 arguments.
 */
public interface Function2<P1, P2, R> extends Function<R> {
    /**
     * Applies the function to both arguments and returns its result.
     */
    R invoke2(P1 p1, P2 p2);
}

package app.function;

import kotlin.Function;

/**
 * A function that takes 3 arguments.
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {
    /**
     * Applies the function to all three arguments and returns its result.
     */
    R invoke(P1 p1, P2 p2, P3 p3);
}

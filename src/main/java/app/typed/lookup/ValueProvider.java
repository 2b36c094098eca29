/*
 * Self-bounded interface: fetch returns the implementing type T, so calls can be chained.
 */
package app.typed.lookup;

import yb.Consumer;

public interface ValueProvider<T extends ValueProvider<T>> {

    <U> T fetch(Class<U> kind, Consumer<? super U> visitor);
}

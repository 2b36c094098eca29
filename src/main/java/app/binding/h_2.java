/*
 * Provider that returns the shared e_2.a config; a null there makes get throw NullPointerException
 * with the given message.
 */
package app.binding;

import java.util.Objects;

public final class h_2 implements rd.a_2 {

    public static final class a_2 {

        public static final h_2 a = new h_2();
    }

    @Override
    public Object get() {
        e_2 config = e_2.a;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}

/*
 * Provider that returns the static value b0_2.h on each get call.
 */
package app.binding;

public final class g_2 implements rd.a_2 {

    public static final class a_2 {

        public static final g_2 a = new g_2();
    }

    @Override
    public Object get() {
        return b0_2.h;
    }
}

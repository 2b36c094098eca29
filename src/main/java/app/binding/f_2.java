/*
 * Provider that always returns the same fixed string; a_2.a holds the shared instance.
 */
package app.binding;

public final class f_2 implements rd.a_2 {

    public static final class a_2 {

        public static final f_2 a = new f_2();
    }

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}

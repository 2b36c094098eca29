/*
 * Provider that, on each get, resolves three inner providers and builds a new b0_2 from a context,
 * a name and a version.
 */
package app.binding;

import android.content.Context;

public final class c0_2 implements rd.a_2 {

    public final Object e;

    public final Object f;

    public final Object g;

    public c0_2(
            Object contextProvider,
            Object nameProvider,
            Object versionProvider) {
        this.e = contextProvider;
        this.f = nameProvider;
        this.g = versionProvider;
    }

    @Override
    public Object get() {
        Context app = (Context) ((rd.a_2) e).get();
        String str = (String) ((rd.a_2) f).get();
        // The fields are cast to rd.a_2 only here, so wrong types fail at get time, and a null
        // version fails on unboxing.
        int version = (Integer) ((rd.a_2) g).get();
        return new b0_2(app, str, version);
    }
}

/*
 * A mutable pair of a name and a boolean flag; the constructor rejects a null name.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

public final class NamedFlag {
    public String name;
    public boolean flag;

    public NamedFlag(String name, boolean flag) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.flag = flag;
    }
}

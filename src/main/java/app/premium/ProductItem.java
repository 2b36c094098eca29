/*
 * Holds one premium list entry: its display text, an icon resource id and a mutable pro flag.
 */
package app.premium;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItem {
    public final int icon;
    public boolean isPro;
    public final String text;

    public  ProductItem(String text, int icon, boolean isPro, boolean z, int i) {
        // Bit 4 of i replaces isPro with true and bit 8 replaces z with false; for example, i = 4
        // gives a pro item whatever isPro was.
        this(text, icon, (i & 4) != 0 ? true : isPro, (i & 8) != 0 ? false : z);
    }

    /** The defaults: a pro feature. */
    public ProductItem(String text, int icon) {
        this(text, icon, true, false);
    }

    public ProductItem(String text, int icon, boolean isPro, boolean z) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.icon = icon;
        this.isPro = isPro;
    }
}

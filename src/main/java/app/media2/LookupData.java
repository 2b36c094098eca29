/*
 * A value record for a lookup entry: an int type, a name, a color, optional filter and adjust
 * config strings, and a pro flag. Two entries are equal only when all six fields match. The mask
 * constructor fills defaults for the trailing fields.
 */
package app.media2;



import kotlin.jvm.internal.Intrinsics;

public final class LookupData {
    public final int lookupType;
    public final String name;
    public final int color;
    public final String filterConfig;
    public final String adjustConfig;
    public final boolean isPro;

    public LookupData(int lookupType, String name, int color, String filterConfig, String adjustConfig, boolean isPro) {
        Intrinsics.checkNotNullParameter(lookupType, "lookupType");
        Intrinsics.checkNotNullParameter(name, "name");
        this.lookupType = lookupType;
        this.name = name;
        this.color = color;
        this.filterConfig = filterConfig;
        this.adjustConfig = adjustConfig;
        this.isPro = isPro;

    }

    /**
     * Mask bits 4, 8, 16 and 32 replace color with -1, filterConfig with "", adjustConfig with ""
     * and isPro with false. Bits 1 and 2 are not checked, so lookupType and name are always taken
     * as given. For example, mask 48 keeps color and filterConfig but resets the last two fields.
     */
    public LookupData(int lookupType, String name, int color, String filterConfig, String adjustConfig, boolean isPro, int mask$video) {
        this(lookupType, name, (mask$video & 4) != 0 ? -1 : color, (mask$video & 8) != 0 ? "" : filterConfig,
                (mask$video & 16) != 0 ? "" : adjustConfig, (mask$video & 32) != 0 ? false : isPro);
    }

    /** The defaults for the last two: an empty adjustConfig, not pro (mask 16 | 32 above). */
    public LookupData(int lookupType, String name, int color, String filterConfig) {
        this(lookupType, name, color, filterConfig, null, false, 48);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LookupData) {
            if (lookupType != ((LookupData) o).lookupType) return false;
            if (!Intrinsics.areEqual(name, ((LookupData) o).name)) return false;
            if (color != ((LookupData) o).color) return false;
            if (!Intrinsics.areEqual(filterConfig, ((LookupData) o).filterConfig)) return false;
            if (!Intrinsics.areEqual(adjustConfig, ((LookupData) o).adjustConfig)) return false;
            if (isPro != ((LookupData) o).isPro) return false;
        } else
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Null config strings add 0, so a null and an absent value hash the same way as far as
        // this method is concerned.
        int result = (lookupType - 1) * 31;
        result = ((result + name.hashCode()) * 31 + color) * 31;
        result = (result + (filterConfig == null ? 0 : filterConfig.hashCode())) * 31;
        result = (result + (adjustConfig == null ? 0 : adjustConfig.hashCode())) * 31;
        return result + (isPro ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The type is printed by name through LookupType.nameOf rather than as a number.
        String intCluster = new StringBuilder("LookupData(lookupType=").append(LookupType.nameOf(lookupType))
                .append(", name=").append(name).append(", color=").append(color).append(", filterConfig=")
                .append(filterConfig).append(", adjustConfig=").append(adjustConfig).append(", isPro=").append(isPro).append(')')
                .toString();
        return intCluster;
    }
}

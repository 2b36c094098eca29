/*
 * Value holder for shape groups with a separator, a number, a name and a tag; its hash uses only
 * separator, tag and name, and equals is not overridden, so equality stays by identity.
 */
package app.keypath;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public class ResourceKey {
    public final List<ShapeGroup> items;
    public final char separator;
    public final double value;
    public final String name;
    public final String tag;

    // The third argument is accepted but not stored
    public ResourceKey(List<ShapeGroup> items, char separator, double otherValue, double value, String name, String tag) {
        this.items = items;
        this.separator = separator;
        this.value = value;
        this.name = name;
        this.tag = tag;
    }

    public static int hashOf(char separator, String tag, String name) {
        // A null tag or name throws; for 'A', "b", "c" the result is (65*31+98)*31+99 = 65602.
        return ((((0 + separator) * 31) + tag.hashCode()) * 31) + name.hashCode();
    }

    @Override
    public int hashCode() {
        return hashOf(this.separator, this.tag, this.name);
    }
}

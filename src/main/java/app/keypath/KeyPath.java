/*
 * Matches a path of names, where "*" stands for any one name and "**" can be skipped when the next
 * key matches, against a key seen at a given depth. matches decides whether a key at a depth
 * completes the path, matchesAt and shouldPropagate decide whether to keep descending, and
 * getResolutionDepth gives how far a key advances the depth. addKey and withResolver return
 * altered copies and leave the original untouched.
 */
package app.keypath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.model.KeyPathElement;

public class KeyPath {
    public final List<String> keys;

    public KeyPathElement resolver;

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list, so keys from this constructor cannot be added to
        // in place.
        this.keys = Arrays.asList(keys);
    }

    public KeyPath addKey(String dimensionOffsetKey) {
        // Copying first is required: the copy constructor's ArrayList accepts the add that a
        // fixed-size list would reject.
        KeyPath copy = new KeyPath(this);
        copy.keys.add(dimensionOffsetKey);
        return copy;
    }

    public final boolean endsWithGlobstar() {
        // An empty key list makes this index -1, and the get call throws.
        return this.keys.get(this.keys.size() - 1).equals("**");
    }

    public boolean matches(String adapterChildKey, int depth) {
        if (depth >= this.keys.size()) {
            return false;
        }
        boolean matchLeaf = depth == this.keys.size() - 1;
        String keyPath = this.keys.get(depth);
        boolean isGlobstar = keyPath.equals("**");
        if (!isGlobstar) {
            boolean matchName = keyPath.equals("*") || keyPath.equals(adapterChildKey);
            // A plain or "*" key matches only at the last position, or second to last before a
            // trailing "**": keys [a, **] match "a" at depth 0.
            return (matchLeaf || (depth == this.keys.size() - 2 && endsWithGlobstar())) && matchName;
        }
        if (!matchLeaf && this.keys.get(depth + 1).equals(adapterChildKey)) {
            // A "**" is passed over when the following key equals the child: keys [**, c] match
            // "c" at depth 0.
            return depth == this.keys.size() - 2 || (depth == this.keys.size() - 3 && endsWithGlobstar());
        }
        if (matchLeaf) {
            return true;
        }
        int nextIndex = depth + 1;
        if (nextIndex < this.keys.size() - 1) {
            return false;
        }
        return this.keys.get(nextIndex).equals(adapterChildKey);
    }

    /**
     * Returns 0, 1 or 2, and depth must be below the key count; with keys [**, c], child "c" at
     * depth 0 gives 2 and child "x" gives 0.
     */
    public int getResolutionDepth(String child, int depth) {
        if ("__container".equals(child)) {
            return 0;
        }
        if (!this.keys.get(depth).equals("**")) {
            return 1;
        }
        if (depth == this.keys.size() - 1) {
            return 0;
        }
        if (this.keys.get(depth + 1).equals(child)) {
            return 2;
        }
        return 0;
    }

    public boolean matchesAt(String key, int depth) {
        if ("__container".equals(key)) {
            return true;
        }
        if (depth >= this.keys.size()) {
            return false;
        }
        return this.keys.get(depth).equals(key) || this.keys.get(depth).equals("**") || this.keys.get(depth).equals("*");
    }

    public boolean shouldPropagate(String adapterChildKey, int depth) {
        if ("__container".equals(adapterChildKey)) {
            return true;
        }
        // depth must be below the key count, or the get call throws.
        if (depth >= this.keys.size() - 1 && !this.keys.get(depth).equals("**")) {
            return false;
        }
        return true;
    }

    public KeyPath withResolver(KeyPathElement resolver) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.resolver = resolver;
        return keyPath;
    }

    @Override
    public String toString() {
        return "KeyPath{keys=" + this.keys + ",resolved=" + (this.resolver != null) + '}';
    }

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolver = keyPath.resolver;
    }
}

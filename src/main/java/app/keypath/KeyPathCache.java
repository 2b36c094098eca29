package app.keypath;

public class KeyPathCache {
    public static final KeyPathCache INSTANCE = new KeyPathCache();
    /**
     * Single shared instance; the cache is built with the argument 20.
     */
    public final r.e_2<String, k2.c_2> cache = new r.e_2<>(20);
}

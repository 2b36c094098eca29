/*
 * Process-wide LRU cache holding at most 20 Lottie compositions, keyed by string.
 */
package app.keypath;

public class KeyPathCache {
    public static final KeyPathCache INSTANCE = new KeyPathCache();
    public final androidx.collection.LruCache<String, com.airbnb.lottie.LottieComposition> cache = new androidx.collection.LruCache<>(20);
}

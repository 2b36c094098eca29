package cache;

/**
 * A CacheStore entry: a partly downloaded file. The store keeps none, so lookups give null.
 */
public final class StickerFlipAction {
}

package cache;

/**
 * The downloader's store of partly downloaded files. DownloadSession asks for it at each step but
 * keeps nothing in it: a download resumes from the bytes its temp file already holds.
 */
public final class CacheStore {
}

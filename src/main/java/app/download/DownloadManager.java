/*
 * Process-wide holder, reached through the static instance, of the cache store and connection
 * setup that downloads use. Both shared fields are created on first use with double-checked
 * locking on the class.
 */
package app.download;

import cache.CacheStore;
import connection.Connection;
import connection.HttpConnection;
import java.util.Objects;

public class DownloadManager {

    public static final DownloadManager instance = new DownloadManager();

    public CacheStore storage;

    public Connection connectionFactory;

    public String userAgent;

    public int retryCount;

    public int timeoutMillis;

    public CacheStore getStorage() {
        if (storage == null) {
            synchronized (DownloadManager.class) {
                if (storage == null) {
                    storage = new CacheStore();
                }
            }
        }
        return storage;
    }

    public Connection createConnection() {
        if (connectionFactory == null) {
            synchronized (DownloadManager.class) {
                if (connectionFactory == null) {
                    connectionFactory = new HttpConnection();
                }
            }
        }
        Objects.requireNonNull((HttpConnection) connectionFactory);
        // Each call returns a new HttpConnection. connectionFactory is only the initialized-once
        // field, and the cast makes it throw ClassCastException if the field holds any other
        // Connection type.
        return new HttpConnection();
    }

}

/*
 * Lazily created shared registry holding an atomic id counter and a concurrent map of tasks by id,
 * created with double-checked locking on the class.
 */
package app.download;

import app.download2.DownloadTask;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRegistry {

    public static TaskRegistry instance;

    public final AtomicInteger idGenerator = new AtomicInteger();

    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static TaskRegistry getInstance() {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        return instance;
    }
}

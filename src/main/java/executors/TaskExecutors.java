package executors;

/**
 * Holds the downloader's one ExecutorPool, made on first use.
 */
public final class TaskExecutors {

    private static TaskExecutors instance;

    public final ExecutorPool executor = new ExecutorPool();

    public static synchronized TaskExecutors getInstance() {
        if (instance == null) {
            instance = new TaskExecutors();
        }
        return instance;
    }
}

/*
 * Per-run state for one DownloadRunnable pass: the connection, input stream, file writer, response
 * data and the byte/time marks used to throttle flushes. Its methods restart the request on 416,
 * read an error body, delete the local file, publish progress, and flush, sync and close the
 * writer. The cache-related methods only fetch the shared store and require it and the task to be
 * non-null.
 */
package app.download;

import app.download2.DownloadTask;
import app.storage.BufferedRandomFile;
import cache.CacheStore;
import cache.StickerFlipAction;
import connection.Connection;
import connection.HttpConnection;
import files.FileHelper;
import handler.ProgressHandler;
import progress.Progress;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class DownloadSession {

    public final DownloadTask task;

    public ProgressHandler progressHandler;

    public String filePath;

    public Connection connection;

    public InputStream inputStream;

    public BufferedRandomFile fileWriter;

    public int responseCode;

    public boolean resumed;

    public long contentLength;

    public String etag;

    /**
     * Offset at the last flushIfDue flush; it starts at 0.
     */
    public long lastSavedBytes;

    /**
     * Wall-clock millis of the last flushIfDue flush; 0 at start, so the time test passes on the
     * first check.
     */
    public long lastProgressTime;

    public DownloadSession(DownloadTask task) {
        this.task = task;
    }

    /**
     * On 416 it clears the file and both task offsets, then creates, configures, prepares and
     * executes a new connection, replacing the field. It returns whether that restart happened.
     */
    public final boolean handleRangeNotSatisfiable(StickerFlipAction entry) throws IOException, IllegalAccessException {
        if (responseCode == 416) {
            deleteFile();
            task.startTimeMs = 0;
            task.endTimeMs = 0;
            connection = DownloadManager.instance.createConnection();
            ((HttpConnection) connection).configure(task);
            connection = FileHelper.prepareConnection(connection, task);
            responseCode = ((HttpConnection) connection).execute();
            return true;
        }
        return false;
    }

    /**
     * Closes the input first, then flushes and syncs the writer before closing its stream and
     * file. Exceptions are printed rather than thrown, but an Error from flushing closes the
     * writer and then propagates.
     */
    public final void closeStreams(BufferedRandomFile writer) {
        Connection conn = connection;
        InputStream in = inputStream;

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (writer != null) {
            try {
                try {
                    flushAndSync(writer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                try {
                    writer.output.close();
                    writer.randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                throw t;
            }
        }

        if (writer != null) {
            try {
                writer.output.close();
                writer.randomFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Joins lines with no separator, so "a\nb" gives "ab". A null stream gives an empty string,
     * and a read error returns the text read so far.
     */
    public final String readStream(InputStream inputStream) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        if (inputStream != null) {
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (IOException e) {
                // ignore
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (NullPointerException | IOException e) { }
                }
            }
        }
        return result.toString();
    }

    public final void touchCache() {
        int requestId = task.requestId;
        System.currentTimeMillis();
        Objects.requireNonNull(DownloadManager.instance.getStorage());
    }

    public final void deleteFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Always returns null, after requiring the task and store to be non-null.
     */
    public final StickerFlipAction loadCacheEntry() {
        CacheStore storage = DownloadManager.instance.getStorage();
        Objects.requireNonNull(task);
        Objects.requireNonNull(storage);
        return null;
    }

    public final void validateCache() {
        CacheStore storage = DownloadManager.instance.getStorage();
        Objects.requireNonNull(task);
        Objects.requireNonNull(storage);
    }

    /**
     * Sends message 1 carrying (bytes so far, total); the total may be -1 when the length is
     * unknown. Nothing is sent for status 5 or without a handler.
     */
    public final void publishProgress() {
        if (task.status != 5 && progressHandler != null) {
            progressHandler.obtainMessage(1, new Progress(task.startTimeMs, contentLength)).sendToTarget();
        }
    }

    /**
     * Flushes the buffered output and then syncs the descriptor so written bytes reach the device.
     * A failure is printed, and the store check then runs only if the sync succeeded on a resumed
     * download.
     */
    public final void flushAndSync(BufferedRandomFile writer) {
        boolean synced = false;
        try {
            writer.output.flush();
            writer.fileDescriptor.sync();
            synced = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (synced && resumed) {
            CacheStore storage = DownloadManager.instance.getStorage();
            Objects.requireNonNull(task);
            Objects.requireNonNull(task);
            System.currentTimeMillis();
            Objects.requireNonNull(storage);
        }
    }

    /**
     * Both tests must hold. From marks (0, t), offset 70000 reached 2500 ms later flushes and
     * moves the marks, while the same offset after 1500 ms does not.
     */
    public final void flushIfDue(BufferedRandomFile writer) {
        long currentBytes = task.startTimeMs;
        long currentTime = System.currentTimeMillis();
        boolean byteCriterion = (currentBytes - lastSavedBytes) > 65536;
        boolean timeCriterion = (currentTime - lastProgressTime) > 2000;

        if (byteCriterion && timeCriterion) {
            flushAndSync(writer);
            lastSavedBytes = currentBytes;
            lastProgressTime = currentTime;
        }
    }
}

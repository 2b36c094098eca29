/*
 * Runs one DownloadTask on a worker thread. It builds a DownloadSession, opens and configures a
 * connection, restarts once on a 416, and turns a non-2xx reply into a failure carrying the
 * response headers. Otherwise it streams the body into a local file, keeping task.startTimeMs as
 * the byte offset written so far and publishing progress. Between steps it re-reads task.status: 5
 * stops quietly and 3 pauses. The flags set inside the labeled block then pick a success callback,
 * a check callback or task.fail.
 */
package app.download;

import app.download2.DownloadCheckTask;
import app.download2.DownloadSuccessTask;
import app.download2.DownloadTask;
import app.storage.BufferedRandomFile;
import connection.HttpConnection;
import executors.ExecutorPool;
import executors.TaskExecutors;
import files.FileHelper;
import handler.ProgressHandler;
import progress.ResourceIndex;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public class DownloadRunnable implements Runnable {

    public final DownloadTask task;

    public final int retryLimit;

    public final int startPriority;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
        this.retryLimit = 2;
        this.startPriority = task.attempts;
    }

    @Override
    public void run() {

        DownloadTask current = this.task;
        // Marks the task as running (2) before any I/O. The checkpoints below re-read the shared
        // task's status, so a later change to 5 or 3 takes effect at the next check.
        current.status = 2;
        DownloadSession session = new DownloadSession(current);

        ResourceIndex result = null;

        // Becomes true only after the whole body is written and the checksum saved; it selects the
        // DownloadSuccessTask branch.
        boolean retry = false;

        // Set whenever status 3 is seen at a checkpoint; it selects the DownloadCheckTask branch.
        boolean retryCheck = false;

        // true once the download ended in any way other than status 5
        boolean handled = false;

        try {
            // Every break transfer jumps past the block to the finally cleanup, and the flags set
            // just before the break decide the outcome after it.
            transfer:
            {
                if (current.uploader != null) {
                    session.progressHandler = new ProgressHandler(current.uploader);
                }
                // The same path is used later for deleting, opening and checksumming the file.
                session.filePath = FileHelper.buildPath(current.tag, current.key);
                File localFile = new File(session.filePath);

                session.loadCacheEntry();

                session.connection = DownloadManager.instance.createConnection();
                ((HttpConnection) session.connection).configure(current);

                int flowStatus = current.status;
                // Status 5 leaves every flag false and result null, so no callback and no failure
                // is issued.
                if (flowStatus == 5) {
                    break transfer;

                } else if (flowStatus == 3) {
                    retryCheck = true;
                    handled = true;
                    break transfer;
                }

                // prepareConnection may return a different object, so the field is reassigned
                // before execute.
                session.connection = FileHelper.prepareConnection(session.connection, current);

                session.responseCode = ((HttpConnection) session.connection).execute();
                session.etag = ((HttpConnection) session.connection).urlConnection.getHeaderField("ETag");

                // On 416 the session deletes the file, zeroes both offsets and re-requests, so
                // responseCode below is from the second request.
                session.handleRangeNotSatisfiable(null);

                int responseCode = session.responseCode;
                // Any code outside 200..299 reads the error body (its text is discarded) and
                // stores the response headers in result, which leads to task.fail(result).
                if (!(responseCode >= 200 && responseCode < 300)) {
                    result = new ResourceIndex();

                    URLConnection urlConnection = ((HttpConnection) session.connection).urlConnection;
                    session.readStream(
                       (urlConnection instanceof HttpURLConnection)
                            ? ((HttpURLConnection) urlConnection).getErrorStream()
                            : null);

                    result.index = ((HttpConnection) session.connection).urlConnection.getHeaderFields();
                    handled = true;
                    break transfer;
                }

                // Only 206 keeps the existing file and resumes at the saved offset; any other 2xx
                // deletes the file so the download starts from zero.
                session.resumed = (session.responseCode == 206);
                // endTimeMs holds the total length, where 0 means unknown. A missing header makes
                // parseLong(null) throw NumberFormatException, as does a non-numeric one, and both
                // give -1. For example, "1048576" is stored back on the task as 1048576.
                session.contentLength = current.endTimeMs;

                if (!session.resumed) {
                    session.deleteFile();
                }

                if (session.contentLength == 0) {
                    String contentLengthHeader = ((HttpConnection) session.connection).urlConnection.getHeaderField("Content-Length");
                    try {
                        session.contentLength = Long.parseLong(contentLengthHeader);
                    } catch (NumberFormatException ignored) {
                        session.contentLength = -1;
                    }
                    current.endTimeMs = session.contentLength;
                }

                if (session.resumed) {
                    session.touchCache();
                }

                flowStatus = current.status;
                if (flowStatus == 5) {
                    break transfer;
                }
                if (flowStatus == 3) {
                    retryCheck = true;
                    handled = true;
                    break transfer;
                }

                current.refresh();
                session.inputStream = ((HttpConnection) session.connection).urlConnection.getInputStream();

                byte[] buffer = new byte[4096];
                int bytesRead;

                // Creates the parent directories first when they are absent; if mkdirs returns
                // false, createNewFile is skipped.
                if (!localFile.exists()) {
                    if (localFile.getParentFile() != null && !localFile.getParentFile().exists()) {
                        if (localFile.getParentFile().mkdirs()) {
                            localFile.createNewFile();
                        }
                    } else {
                        localFile.createNewFile();
                    }
                }

                session.fileWriter = new BufferedRandomFile(localFile);
                // Seeking to startTimeMs, the bytes already saved, places new data right after the
                // kept part of a resumed file.
                if (session.resumed && session.task.startTimeMs != 0) {
                    session.fileWriter.randomFile.seek(session.task.startTimeMs);
                }

                flowStatus = session.task.status;
                if (flowStatus == 5) {
                    break transfer;
                }

                if (flowStatus == 3) {
                    retryCheck = true;
                    handled = true;
                    break transfer;
                }

                // Each chunk is written, then the offset advances by the count read, then progress
                // is published and a throttled flush may run. Reads of 4096 from offset 0 give
                // 4096, 8192, and so on.
                while ((bytesRead = session.inputStream.read(buffer, 0, buffer.length)) != -1) {

                    session.fileWriter.output.write(buffer, 0, bytesRead);
                    session.task.startTimeMs += bytesRead;
                    session.publishProgress();

                    session.flushIfDue(session.fileWriter);

                    flowStatus = session.task.status;
                    if (flowStatus == 5) {
                        break transfer;
                    }
                    if (flowStatus == 3) {
                        // Flushes and syncs before pausing so the bytes on disk reach the saved
                        // offset a later resume seeks to.
                        session.flushAndSync(session.fileWriter);
                        retryCheck = true;
                        handled = true;
                        break transfer;
                    }
                }

                DownloadTask t = session.task;
                // Runs only after read returns -1. The checksum is computed from tag and key and
                // saved beside the file path.
                String checksum = FileHelper.checksum(t.tag, t.key);
                FileHelper.saveChecksum(session.filePath, checksum);

                if (session.resumed) {
                    session.validateCache();
                }

                retry = true;
            }

        } catch (IOException | IllegalAccessException e) {
            // Either exception fails the task with an empty ResourceIndex. The partial file is
            // deleted unless the reply was 206, in which case the resumable data is kept.
            handled = true;
            if (!session.resumed) {
                session.deleteFile();
            }

            result = new ResourceIndex();

        } finally {
            // Runs on every path, including status 5, closing the input and flushing then closing
            // the writer.
            session.closeStreams(session.fileWriter);
        }

        if (retry) {
            current = this.task;
            // Status is re-checked so a task set to 5 during cleanup gets no callback. On success
            // the status becomes 4 before the task is posted to the callback executor.
            if (current.status != 5) {
                current.status = 4;
                ((ExecutorPool) TaskExecutors.getInstance().executor).callbackExecutor.execute(new DownloadSuccessTask(current));
            }

        } else if (retryCheck) {
            current = this.task;
            if (current.status != 5) {
                ((ExecutorPool) TaskExecutors.getInstance().executor).callbackExecutor.execute(new DownloadCheckTask(current));
            }

        } else if (result != null) {
            task.fail(result);

        } else if (handled) {
            task.fail(new ResourceIndex());
        }
    }

}

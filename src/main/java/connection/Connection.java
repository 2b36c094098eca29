package connection;

import app.download2.DownloadTask;

import java.io.IOException;

/**
 * One HTTP exchange of a download: set up for a task, then run to get the response code.
 */
public interface Connection {

    void configure(DownloadTask task) throws IOException;

    int execute() throws IOException;
}

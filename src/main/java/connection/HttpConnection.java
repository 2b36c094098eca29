package connection;

import app.download.DownloadManager;
import app.download2.DownloadTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A download's request over URLConnection. A task that already holds bytes (startTimeMs counts
 * the bytes written so far) asks only for the rest with a Range header, so the server answers 206.
 */
public class HttpConnection implements Connection {

    public URLConnection urlConnection;

    @Override
    public void configure(DownloadTask task) throws IOException {
        urlConnection = new URL(task.url).openConnection();
        urlConnection.setReadTimeout(task.readTimeout);
        urlConnection.setConnectTimeout(task.connectTimeout);
        if (task.startTimeMs > 0) {
            urlConnection.addRequestProperty("Range", "bytes=" + task.startTimeMs + "-");
        }
        String userAgent = DownloadManager.instance.userAgent;
        if (userAgent != null) {
            urlConnection.addRequestProperty("User-Agent", userAgent);
        }
        if (urlConnection instanceof HttpURLConnection) {
            // Redirects are followed by FileHelper.prepareConnection, which keeps the task's url
            // in step with them.
            ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);
        }
    }

    @Override
    public int execute() throws IOException {
        urlConnection.connect();
        if (urlConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) urlConnection).getResponseCode();
        }
        // Not HTTP (a file: url, say): connecting is the whole exchange.
        return HttpURLConnection.HTTP_OK;
    }
}

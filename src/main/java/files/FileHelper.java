package files;

import app.download2.DownloadTask;
import connection.Connection;
import connection.HttpConnection;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Paths and the connection of a download. The bytes go to a ".temp" file beside the target
 * (buildPath); once all of them are in, saveChecksum moves it to the target path that checksum
 * names.
 */
public final class FileHelper {

    private static final int MAX_REDIRECTS = 10;

    private FileHelper() {
    }

    /** The file that receives the bytes while the download runs. */
    public static String buildPath(String dirPath, String fileName) {
        return checksum(dirPath, fileName) + ".temp";
    }

    /** The finished file: dirPath/fileName. */
    public static String checksum(String dirPath, String fileName) {
        return dirPath + File.separator + fileName;
    }

    /** Moves the finished temp file onto the target path, replacing an older file there. */
    public static void saveChecksum(String tempPath, String path) throws IOException {
        File target = new File(path);
        if (target.exists() && !target.delete()) {
            throw new IOException("Cannot replace " + path);
        }
        if (!new File(tempPath).renameTo(target)) {
            throw new IOException("Cannot move " + tempPath + " to " + path);
        }
    }

    /**
     * Connects, and follows up to ten redirects (3xx with a Location header), each with a new
     * connection for the task's url. Returns the connection that answered without a redirect.
     */
    public static Connection prepareConnection(Connection connection, DownloadTask task) throws IOException {
        int code = connection.execute();
        int redirects = 0;
        while (isRedirect(code)) {
            String location = ((HttpConnection) connection).urlConnection.getHeaderField("Location");
            if (location == null || ++redirects > MAX_REDIRECTS) {
                break;
            }
            if (((HttpConnection) connection).urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) ((HttpConnection) connection).urlConnection).disconnect();
            }
            task.url = new java.net.URL(new java.net.URL(task.url), location).toString();
            connection = new HttpConnection();
            connection.configure(task);
            code = connection.execute();
        }
        return connection;
    }

    private static boolean isRedirect(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308;
    }
}

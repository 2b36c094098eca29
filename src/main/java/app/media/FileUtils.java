/*
 * Static helpers for the media code: time formatting, recursive deletion, file names, working
 * directories, and turning content or document URIs into file system paths. Directory getters
 * build paths under the app's external files directory and try to create the folder on every call
 * through ensureDirExists. getRealPathFromUri picks a strategy from the document authority or URI
 * scheme, either querying the _data column through getDataColumn or copying the content into the
 * cache. getPathOrCopyToCache adds a last copy step when no path comes back.
 */
package app.media;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FileUtils {
    /**
     * API level 30 is Android 11.
     */
    public static final boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Paths already on primary emulated storage come back unchanged. For the three listed
     * prefixes, replace drops the prefix and also any later copy of the same text. Any other input
     * gives an empty string, not null. Example: "/root_path/DCIM/a.jpg" becomes "/DCIM/a.jpg".
     */
    public static final String stripStoragePrefix(String path) {
        if (StringsKt.startsWith(path, "/storage/emulated/0", false)) {
            return path;
        }
        if (StringsKt.startsWith(path, "content://com.lenovo.FileBrowser.FileProvider/root_path", false)) {
            return StringsKt.replace(path, "content://com.lenovo.FileBrowser.FileProvider/root_path", "", false);
        }
        if (StringsKt.startsWith(path, "/root_path", false)) {
            return StringsKt.replace(path, "/root_path", "", false);
        }
        return StringsKt.startsWith(path, "/document/raw:", false) ? StringsKt.replace(path, "/document/raw:", "", false) : "";
    }

    /**
     * Formats a duration as hh:mm:ss.t, where hours are padded to at least two digits and t is the
     * tenths digit. Example: 3723456 ms is 1 hour, 2 minutes and 3 seconds, and (3723456 / 10) %
     * 100 / 10 = 4, giving "01:02:03.4". 500 ms gives "00:00:00.5".
     */
    public static final String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60000) % 60;
        long hours = millis / 3600000;
        long ten = 10;
        String tenths = "" + (millis / ten) % 100 / ten;
        StringBuilder secondsBuilder = new StringBuilder();
        if (seconds < 10) {
            secondsBuilder.append('0');
        }
        secondsBuilder.append(seconds);
        String secondsText = secondsBuilder.toString();
        StringBuilder minutesBuilder = new StringBuilder();
        if (minutes < 10) {
            minutesBuilder.append('0');
        }
        minutesBuilder.append(minutes);
        String minutesText = minutesBuilder.toString();
        String hoursText = "" + hours;
        if (hours > 0) {
            if (hours >= 10) {
                return hoursText + ":" + minutesText + ":" + secondsText + "." + tenths;
            }
            return "0" + hoursText + ":" + minutesText + ":" + secondsText + "." + tenths;
        }
        return "00:" + minutesText + ":" + secondsText + "." + tenths;
    }

    /**
     * Children are deleted depth first so the directory is empty when its own delete runs. The
     * children's results are ignored, and the return is true only when the file existed and its
     * own delete succeeded.
     */
    public static final boolean deleteRecursively(File file) {
        int result;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    if (!(files.length == 0)) {
                        int length = files.length;
                        int index = 0;
                        while (index < length) {
                            File child = files[index];
                            deleteRecursively(child);
                            index++;
                        }
                    }
                }
                result = file.delete() ? 1 : 0;
            } else {
                result = file.delete() ? 1 : 0;
            }
            if (result != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Locale.US keeps the digits ASCII on any device, and the yyyy_MM_dd_HH_mm_ss order makes
     * names sort by creation time as text.
     */
    public static final String createVideoFileName() {
        return String.format("Video_%s", new Object[]{new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date())});
    }

    /**
     * Like every directory getter here, this attempts to create the folder on each call before
     * returning its path.
     */
    public static final String getAudioDirPath(Context context) {
        String path = getExternalFilesDirPath(context) + "/Android/data/com.beldarex.video.photoslideshow.videomaker/audio";
        ensureDirExists(path);
        return path;
    }

    public static final String getMusicTempDirPath(Context context) {
        String path = getExternalFilesDirPath(context) + "/Android/data/com.beldarex.video.photoslideshow.videomaker/musicTempData";
        ensureDirExists(path);
        return path;
    }

    /**
     * Returns the _data value of the first matching row. It returns null when the resolver gives
     * no cursor or no rows. A null uri throws NullPointerException before any query. The finally
     * block closes the cursor on every path.
     */
    public static final String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Objects.requireNonNull(uri);
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static final String getDefaultBgSoundPath(Context context) {
        return getAudioDirPath(context) + "/default_bg_sound.mp3";
    }

    /**
     * This path and the frame path both sit in the sticker temp directory, so they are fixed names
     * that get overwritten.
     */
    public static final String getOverlayPath(Context context) {
        return getStickerTempDirPath(context) + "/effect.png";
    }

    public static final String getFramePath(Context context) {
        return getStickerTempDirPath(context) + "/frame.png";
    }

    /**
     * getExternalFilesDir gives null when external storage is unavailable, and String.valueOf
     * turns that into the text "null", which then begins every derived path.
     */
    public static final String getExternalFilesDirPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir((String) null);
        return String.valueOf(externalFilesDir);
    }

    /**
     * Public DCIM folder, so finished videos go to shared storage rather than app-specific space.
     */
    public static final String getVideoMakerDirPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Video Maker";
        ensureDirExists(path);
        return path;
    }

    /**
     * Document URIs are handled by authority: external storage ids, downloads and media. Other
     * URIs are handled by scheme: file returns its path, and content queries _data. Any other case
     * returns null.
     */
    @TargetApi(19)
    public static final String getRealPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // Split the document id on ':' into volume and relative path
                Pattern pattern = Pattern.compile(":");
                Matcher matcher = pattern.matcher(documentId);
                Collection collection;
                if (!matcher.find()) {
                    collection = CollectionsKt.listOf(documentId.toString());
                } else {
                    ArrayList list = new ArrayList<>(10);
                    int start = 0;
                    do {
                        list.add(documentId.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    list.add(documentId.subSequence(start, documentId.length()).toString());
                    collection = list;
                }
                // Example: "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", and the
                // primary branch joins the external storage root with "/DCIM/a.jpg".
                String[] parts = (String[]) collection.toArray(new String[0]);
                String resolvedPath = "";
                if (StringsKt.equals("primary", parts[0], true)) {
                    resolvedPath = Environment.getExternalStorageDirectory().toString() + "/" + parts[1];
                } else {
                    // For other volumes the code takes the second external media directory and
                    // cuts its path just before "Android" to get the volume root;
                    // "/storage/ABCD-1234/Android/media/x" gives "/storage/ABCD-1234/". With fewer
                    // than two directories the result stays an empty string.
                    File[] externalMediaDirs = context.getExternalMediaDirs();
                    if (externalMediaDirs.length > 1) {
                        String absolutePath = externalMediaDirs[1].getAbsolutePath();
                        String volumeRoot = absolutePath.substring(0, StringsKt.indexOf(absolutePath, "Android", 0, false));
                        resolvedPath = volumeRoot + parts[1];
                    }
                }
                return resolvedPath;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A "raw:" id carries the file path itself after the four-character prefix.
                if (documentId != null && StringsKt.startsWith(documentId, "raw:", false)) {
                    return documentId.substring(4);
                }
                String[] contentUriPrefixes = {"content://downloads/public_downloads", "content://downloads/my_downloads"};
                // Each prefix is tried with the id as a numeric row. A non-numeric id makes
                // Long.valueOf throw, which is logged, and the loop moves on to the copy fallback.
                for (int i = 0; i < 2; i++) {
                    try {
                        Uri downloadUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefixes[i]), Long.valueOf(documentId).longValue());
                        String dataPath = getDataColumn(context, downloadUri, null, null);
                        if (dataPath != null) {
                            return dataPath;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Fall back to copying the document into the cache directory
                String name;
                // With no MIME type, the name is the last segment of the URI path. Otherwise it is
                // the display name column of the first row.
                if (context.getContentResolver().getType(uri) == null) {
                    String realPath = uri.getPath();
                    if (realPath != null) {
                        name = new File(realPath).getName();
                    } else {
                        String uriString = uri.toString();
                        if (uriString != null) {
                            name = uriString.substring(uriString.lastIndexOf('/') + 1);
                        } else {
                            name = null;
                        }
                    }
                } else {
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        cursor.moveToFirst();
                        name = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        name = null;
                    }
                }
                if (name != null) {
                    // Only the final path segment is kept, so the copy is created directly inside
                    // the documents folder.
                    name = new File(name).getName();
                }
                File documentsDir = new File(context.getCacheDir(), "documents");
                if (!documentsDir.exists()) {
                    documentsDir.mkdirs();
                }
                File targetFile;
                if (name != null) {
                    targetFile = new File(documentsDir, name);
                    // A taken name gets a counter before its extension: with "a.mp3" present, the
                    // code tries "a(1).mp3", then "a(2).mp3". A name with no dot after its first
                    // character, such as ".nomedia", keeps an empty extension and gets the counter
                    // at the end.
                    if (targetFile.exists()) {
                        String extension = "";
                        int dotIndex = name.lastIndexOf('.');
                        if (dotIndex > 0) {
                            String baseName = name.substring(0, dotIndex);
                            extension = name.substring(dotIndex);
                            name = baseName;
                        }
                        int copyIndex = 0;
                        while (targetFile.exists()) {
                            copyIndex++;
                            targetFile = new File(documentsDir, name + "(" + copyIndex + ")" + extension);
                        }
                    }
                    try {
                        // If createNewFile returns false or throws, no target is left and the
                        // method returns null.
                        if (!targetFile.createNewFile()) {
                            targetFile = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        targetFile = null;
                    }
                } else {
                    targetFile = null;
                }
                String path = null;
                if (targetFile != null) {
                    path = targetFile.getAbsolutePath();
                    InputStream inputStream = null;
                    BufferedOutputStream outputStream = null;
                    try {
                        inputStream = context.getContentResolver().openInputStream(uri);
                        // Fills the reserved empty file in 1024-byte chunks. On a copy error the
                        // returned path becomes null, but the partly written file stays in the
                        // cache folder.
                        outputStream = new BufferedOutputStream(new FileOutputStream(path, false));
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        path = null;
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return path;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // Split the document id on ':' into media type and row id
                Pattern pattern = Pattern.compile(":");
                Matcher matcher = pattern.matcher(documentId);
                Collection collection;
                if (!matcher.find()) {
                    collection = CollectionsKt.listOf(documentId.toString());
                } else {
                    ArrayList list = new ArrayList<>(10);
                    int start = 0;
                    do {
                        list.add(documentId.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    list.add(documentId.subSequence(start, documentId.length()).toString());
                    collection = list;
                }
                String[] parts = (String[]) collection.toArray(new String[0]);
                // The first part picks the MediaStore collection and the second is the row id;
                // "video:42" queries Video with _id=42. An unknown type leaves contentUri null,
                // and getDataColumn then throws NullPointerException.
                String type = parts[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
        } else {
            if (StringsKt.equals("file", uri.getScheme(), true)) {
                return uri.getPath();
            }
            if (StringsKt.equals("content", uri.getScheme(), true)) {
                return getDataColumn(context, uri, null, null);
            }
        }
        return null;
    }

    /**
     * Returns null for a null uri. Otherwise it tries getRealPathFromUri first. If that gives
     * null, it copies the content through a read-only file descriptor into cache file
     * "unknown.mp3" and returns that path. Each such copy overwrites the previous one, and a
     * failed copy leaves the result null.
     */
    public static final String getPathOrCopyToCache(Context context, Uri uri) {
        byte[] buffer = new byte[5120];
        if (uri == null) {
            return null;
        }
        String realPathFromUri = getRealPathFromUri(context, uri);
        if (realPathFromUri == null) {
            File file = new File(context.getCacheDir(), "unknown.mp3");
            FileInputStream fileInputStream = null;
            try {
                ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                Objects.requireNonNull(openFileDescriptor);
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                fileInputStream = new FileInputStream(fileDescriptor);
                String absolutePath = file.getAbsolutePath();
                FileOutputStream fileOutputStream = new FileOutputStream(absolutePath);
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                realPathFromUri = file.getAbsolutePath();
            } catch (Exception e) {
                // Only the input stream is closed on failure, and realPathFromUri keeps its null
                // value.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            }
        }
        return realPathFromUri;
    }

    public static final String getStickerTempDirPath(Context context) {
        String path = getExternalFilesDirPath(context) + "/Android/data/com.beldarex.video.photoslideshow.videomaker/stickerTemp";
        ensureDirExists(path);
        return path;
    }

    public static final String getTempImageDirPath(Context context) {
        String path = getExternalFilesDirPath(context) + "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempImage";
        ensureDirExists(path);
        return path;
    }

    /**
     * Returns the text after the last dot with a dot in front, so "clip.tar.gz" gives ".gz". No
     * dot, or any exception such as a null name, gives ".mp4".
     */
    public static final String getFileExtension(String fileName) {
        try {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex == -1) {
                return ".mp4";
            }
            String substring = fileName.substring(dotIndex + 1);
            return "." + substring;
        } catch (Exception e) {
            e.printStackTrace();
            return ".mp4";
        }
    }

    /**
     * The millisecond timestamp keeps names from calls at different moments apart.
     */
    public static final String createTempVideoPath(Context context) {
        return new StringBuilder().append(getTempVideoDirPath(context)).append("/video-temp-").append(System.currentTimeMillis()).append(".mp4").toString();
    }

    public static final String getTempVideoDirPath(Context context) {
        String path = getExternalFilesDirPath(context) + "/Android/data/com.beldarex.video.photoslideshow.videomaker/tempvideo";
        ensureDirExists(path);
        return path;
    }

    /**
     * Null paths are ignored. mkdirs also creates missing parent folders, and its result is not
     * checked.
     */
    public static final void ensureDirExists(String path) {
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }
}

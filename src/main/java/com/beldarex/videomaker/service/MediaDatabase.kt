/*
 * Keeps records of exported videos and saved images in a SQLite file under external storage, and
 * turns query rows back into VideoItem and ImageItem objects. The companion's storageDir builds
 * the folder path and creates it on disk. getInstance calls storageDir before lazily creating the
 * one shared helper. Each delete opens, uses and closes the writable database itself, so callers
 * get back only a row count.
 */
package com.beldarex.videomaker.service

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Environment
import model.VideoItem
import image.ImageItem
import java.io.File

/**
 * The database file is ISlideshowMaker inside the folder from storageDir, at schema version 1.
 */
class MediaDatabase(context: Context) : SQLiteOpenHelper(
    context, "${storageDir(context)}${File.separator}ISlideshowMaker", null, 1
    ) {

    val videoTableSql = "CREATE TABLE " +
            "tbl_video(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "video_path TEXT," +
            "video_title TEXT," +
            "video_duration LONG," +
            "video_size LONG," +
            "video_create_at LONG," +
            "video_resolution TEXT," +
            "video_export_type INTEGER," +
            "video_uri TEXT" +
            ")"

    val imageTableSql = "CREATE TABLE " +
            "tbl_image(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "image_path TEXT," +
            "image_title TEXT," +
            "image_size LONG," +
            "image_create_at LONG," +
            "image_uri TEXT)"

    /**
     * Both tables are created in one pass; an exception from either statement is printed and not
     * rethrown.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            db.execSQL(videoTableSql)
            db.execSQL(imageTableSql)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns the number of tbl_video rows removed: 0 when no row has this id, or -1 when the
     * delete throws.
     */
    fun deleteVideo(id: Int): Int = deleteRow("tbl_video", id)

    /** A saved photo's record, as deleteVideo for a video's. */
    fun deleteImage(id: Int): Int = deleteRow("tbl_image", id)

    /**
     * The id is bound through the "id=?" placeholder. The close is tried even after a failed
     * delete, and count stays at -1 in that case.
     */
    private fun deleteRow(table: String, id: Int): Int {
        var count = -1
        val writableDatabase = getWritableDatabase()
        try {
            count = writableDatabase.delete(table, "id=?", arrayOf(id.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            writableDatabase.close()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        return count
    }


    /**
     * Columns are found by name, so their order in the query does not matter, but the cursor must
     * already be on a row and hold all six columns.
     */
    fun toImageItem(cursor: Cursor): ImageItem {
        val idIndex = cursor.getColumnIndex("id")
        val pathIndex = cursor.getColumnIndex("image_path")
        val titleIndex = cursor.getColumnIndex("image_title")
        val sizeIndex = cursor.getColumnIndex("image_size")
        val createdAtIndex = cursor.getColumnIndex("image_create_at")
        val uriIndex = cursor.getColumnIndex("image_uri")
        val id = cursor.getInt(idIndex)
        val path = cursor.getString(pathIndex)
        val title = cursor.getString(titleIndex)
        val size = cursor.getLong(sizeIndex)
        var createdAt = cursor.getLong(createdAtIndex)
        val uri = cursor.getString(uriIndex)
        // Timestamps stored in seconds are converted to milliseconds
        if (createdAt.toString().length < 13) {
            createdAt *= 1000
        }
        return ImageItem(id, path, title, size, createdAt, uri)
    }


    /**
     * Reads a video row the same way toImageItem reads an image row, adding video_duration.
     */
    fun toVideoItem(cursor: Cursor): VideoItem {
        val idIndex = cursor.getColumnIndex("id")
        val pathIndex = cursor.getColumnIndex("video_path")
        val titleIndex = cursor.getColumnIndex("video_title")
        val sizeIndex = cursor.getColumnIndex("video_size")
        val createdAtIndex = cursor.getColumnIndex("video_create_at")
        val durationIndex = cursor.getColumnIndex("video_duration")
        val uriIndex = cursor.getColumnIndex("video_uri")
        val id = cursor.getInt(idIndex)
        val path = cursor.getString(pathIndex)
        val title = cursor.getString(titleIndex)
        val duration = cursor.getLong(durationIndex)
        val size = cursor.getLong(sizeIndex)
        var createdAt = cursor.getLong(createdAtIndex)
        val uri = cursor.getString(uriIndex)
        // Timestamps stored in seconds are converted to milliseconds
        if (createdAt.toString().length < 13) {
            createdAt *= 1000
        }
        return VideoItem(id, path, title, duration, size, createdAt, uri)

    }

    companion object {
        @JvmField
        var instance: MediaDatabase? = null

        @JvmField
        val DATABASE_PATH = "Video Maker${File.separator}.db"

        fun storageDir(context: Context): String {
            // Above API 29 the folder sits under the app's own Downloads directory, otherwise
            // under the shared external storage root; either way the path ends in DATABASE_PATH.
            val str: String = if (Build.VERSION.SDK_INT > 29) {
                "${context.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                )}${File.separator}$DATABASE_PATH"
            } else {
                "${Environment.getExternalStorageDirectory()}${File.separator}$DATABASE_PATH"
            }
            // mkdirs makes the whole path, including the final ".db" part, a directory, which then
            // holds the database file.
            val file = File(str)
            if (!file.exists()) {
                file.mkdirs()
            }
            return str
        }

        @Synchronized
        fun getInstance(context: Context): MediaDatabase? {
            // The folder is made before the helper is built, so it exists when the database file
            // is opened. @Synchronized keeps concurrent first calls from creating two instances.
            storageDir(context)
            if (instance == null) {
                instance = MediaDatabase(context.applicationContext)
            }
            return instance
        }
    }
}

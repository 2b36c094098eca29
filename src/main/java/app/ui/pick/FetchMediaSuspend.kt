/*
 * Reads images (mediaType 2) or videos (any other type) from the device media store, newest first,
 * and drops unwanted files. It groups the remaining items into albums by folder and publishes them
 * to the activity's folder adapter and media grid. The query and filtering run on whatever
 * dispatcher calls this suspend function; only the final view update switches to the main
 * dispatcher. Whenever at least one item passes the filters, the first album is a synthetic
 * all-media album with id "-1". If no item passes, the no-data layout is shown instead.
 */
package app.ui.pick

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.beldarex.video.photoslideshow.videomaker.R
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity
import app.media.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.MediaData
import model.Album
import java.io.File
import java.util.ArrayList
import java.util.Locale

suspend fun fetchMediaSuspend(activity: SelectMediaActivity) {
    // If the activity is not alive, nothing is queried or updated, so the progress bar stays
    // visible.
    if (activity.isActivityAlive) {
        var mediaDataList: ArrayList<MediaData>
        var mediaCursor: Cursor?
        var mediaUri: Uri
        var subFolderName: String
        // Media type 2 lists images, anything else lists videos
        if (activity.mediaType == 2) {
            mediaDataList = ArrayList()
            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The date_added DESC order is kept, because later grouping appends clips in cursor
            // order.
            mediaCursor = activity.getContentResolver().query(
                mediaUri,
                null,
                null,
                null,
                "date_added DESC"
            )
            if (mediaCursor != null) {
                val dateAddedColumnIndex = mediaCursor.getColumnIndex("date_added")
                val colIdx = mediaCursor.getColumnIndex("_data")

                while (mediaCursor.moveToNext()) {
                    var dateAdded = mediaCursor.getLong(dateAddedColumnIndex)
                    var imagePath = mediaCursor.getString(colIdx)
                    // A null path becomes empty so the string checks can run; an empty path then
                    // fails the size check, because File("").length() is 0.
                    if (imagePath == null) {
                        imagePath = ""
                    }

                    // These are substring checks, so a match anywhere in the path, including in a
                    // folder name, excludes the item, not just a match in the extension.
                    if ((!imagePath.lowercase(Locale.ROOT).contains(".tif")) && !imagePath
                            .lowercase(Locale.ROOT).contains(".psd") && !imagePath
                            .lowercase(Locale.ROOT).contains(".ai")
                    ) {
                        val folder = File(imagePath)
                        // Images without a parent folder use their full path as the folder name,
                        // while videos use an empty string.
                        subFolderName = folder.getParentFile()?.name ?: imagePath
                        val fl = File(imagePath).length()
                        // Files of 100 bytes or less, files that don't exist (length 0), GIFs and
                        // paths containing the literal marker string are skipped.
                        if ((fl > 100) && !imagePath.lowercase(Locale.ROOT).contains(".gif") && !imagePath
                                .lowercase(Locale.ROOT).contains("!\$&welcome@#image")
                        ) {
                            val myFile = File(imagePath)
                            if (myFile.exists()) {
                                // Timestamps in seconds are converted to milliseconds
                                if (dateAdded.toString().length < 13) {
                                    // For example, the 10-digit value 1234567890 becomes
                                    // 1234567890000, while a 13-digit value is left unchanged.
                                    dateAdded *= 1000
                                }

                                val path = File(imagePath).getParentFile()?.absolutePath ?: ""
                                var fileName = myFile.name
                                mediaDataList.add(
                                    MediaData(
                                        dateAdded,
                                        imagePath,
                                        fileName,
                                        2,
                                        path,
                                        subFolderName,
                                        0L, 0, 0
                                    )
                                )
                            }
                        }
                    }
                }

                mediaCursor.close()
            }
        } else {
            mediaDataList = ArrayList()
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            mediaCursor = activity.getContentResolver()
                .query(mediaUri, null, null, null, "date_added DESC")
            if (mediaCursor != null) {
                val dateAddedColumn = mediaCursor.getColumnIndex("date_added")
                val dataColumn = mediaCursor.getColumnIndex("_data")
                val durationColumn = mediaCursor.getColumnIndex("duration")

                while (mediaCursor.moveToNext()) {
                    var dateAdded = mediaCursor.getLong(dateAddedColumn)
                    var imagePath = mediaCursor.getString(dataColumn)
                    if (imagePath == null) {
                        imagePath = ""
                    }

                    subFolderName = File(imagePath).parentFile?.name ?: ""
                    // When the store reports no positive duration, MediaUtils reads it from the
                    // file, so the one-second threshold below still applies.
                    var videoDurationMs = mediaCursor.getLong(durationColumn)
                    if (videoDurationMs <= 0L) {
                        videoDurationMs = MediaUtils.getVideoDurationMs(
                            VideoMakerApplication.getAppContext(),
                            imagePath
                        )
                    }

                    if (imagePath.lowercase(Locale.ROOT).contains(".avi")) {
                        continue
                    }

                    val myFile = File(imagePath)
                    // Only videos longer than one second that still exist are kept: 800 ms is
                    // dropped and 1500 ms is kept. Videos are stored with type 1 and their
                    // duration, while images get type 2 and a duration of 0.
                    if (videoDurationMs > 1000L && myFile.exists()) {
                        // Timestamps in seconds are converted to milliseconds
                        if (dateAdded.toString().length < 13) {
                            dateAdded *= 1000
                        }

                        try {
                            val path = myFile.parentFile?.absolutePath ?: ""
                            val fileName = myFile.name
                            mediaDataList.add(
                                MediaData(
                                    dateAdded,
                                    imagePath,
                                    fileName,
                                    1,
                                    path,
                                    subFolderName,
                                    videoDurationMs, 0, 0
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }


                mediaCursor.close()
            }
        }

        val folderList: ArrayList<Album> = ArrayList<Album>()
        val albumList: ArrayList<MediaData> = ArrayList<MediaData>()
        // If nothing passed the filters, folderList stays empty, and the main-thread step turns
        // that into the no-data state.
        if (mediaDataList.size != 0) {
            var mediaData: MediaData
            var isNewFolder: Boolean
            var folderCount: Int
            var i: Int
            i = 0
            folderCount = mediaDataList.size
            // Group the media into one album per parent folder
            while (i < folderCount) {
                mediaData = mediaDataList[i]
                isNewFolder = true
                // This is a linear search: the first album with the same folderId takes the clip.
                // As a result, each folderId ends up in exactly one album, and clips keep their
                // newest-first order.
                for (folderData: Album in folderList) {
                    if (folderData.folderId == mediaData.folderId) {
                        folderData.clips.add(mediaData)
                        isNewFolder = false
                        break
                    }
                }

                if (isNewFolder) {
                    folderList.add(Album(mediaData.folderName, mediaData.folderId))
                    folderList.get(folderList.size - 1).clips.add(mediaData)
                }

                ++i
            }

            try {
                if (folderList.size > 0) {
                    // Sorting uses Album's own ordering and runs before the all-media album is
                    // inserted, so that album stays at index 0.
                    folderList.sort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            folderList.add(
                0,
                Album(mediaDataList, activity.getString(R.string.text_all), "-1")
            )
            if (folderList.size > 0) {
                // The all-media clips are checked again for existence to build the initial grid
                // content.
                for (media: MediaData in folderList.get(0).clips) {
                    if (File(media.filePath).exists()) {
                        albumList.add(media)
                    }
                }
            }

            folderList.size
            albumList.size
        }

        withContext(Dispatchers.Main) {
            // The activity may have closed while the query was running, so views are touched only
            // while it is neither destroyed nor finishing.
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (folderList.size > 0) {
                    activity.mBinding.tvAlbumName.setText(folderList.get(0).albumName)
                    activity.folderAdapter?.items?.clear()
                    activity.folderAdapter?.items?.addAll(folderList)
                    activity.folderAdapter?.notifyDataSetChanged()

                    activity.mediaCountAdapter.setData(albumList)
                    activity.mBinding.layoutNoData.setVisibility(View.GONE)
                } else {
                    activity.mBinding.layoutNoData.setVisibility(View.VISIBLE)
                }

                activity.mBinding.progressBar.setVisibility(View.GONE)
            }

        }
    }
}

/*
 * Finishes an export once saveVideo has produced its result, and is called on the main thread. A
 * null result means the save failed, so the export is aborted through RenderService.abortRender.
 * Otherwise the exported path and completion flags go into the app's preferences and a row goes
 * into tbl_video. The interstitial holder is then told the export is complete, FFmpeg is cancelled
 * and the service stops itself.
 */
package com.beldarex.videomaker.service

import android.content.ContentValues
import android.content.Context

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.beldarex.videomaker.application.VideoMakerApplication
import model.VideoItem

fun ExportFinishedCoroutine(result: VideoItem?, service: RenderService) {
    // The statistics callback is cleared first, so FFmpeg reports no more progress during either
    // the abort or the success handling.
    Config.enableStatisticsCallback(null)
    if (result == null) {
        RenderService.abortRender(service)
    } else {
        val sharedPreferences =
            service.applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("pref_video_path_exported", result.path).apply()
        sharedPreferences.edit().putBoolean("pref_is_export_complete", true).apply()

        // If getInstance returns null, the database row is skipped and the rest of the success
        // path still runs. The insert call reports failure by returning -1 rather than by
        // throwing, and the database is closed only in the catch.
        MediaDatabase.getInstance(service.applicationContext)?.let { helper ->
            val writableDatabase = helper.writableDatabase
            try {
                val values = ContentValues()
                values.put("video_path", result.path)
                values.put("video_title", result.title)
                values.put("video_duration", result.duration)
                values.put("video_size", result.size)
                values.put("video_create_at", result.createdAt)
                values.put("video_export_type", result.exportType)
                values.put("video_uri", result.uri)
                writableDatabase.insert("tbl_video", null, values)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    writableDatabase.close()
                } catch (closeError: Exception) {
                    closeError.printStackTrace()
                }
            }
        }

        // The holder is given the service's own mVideoPath rather than result.path.
        VideoMakerApplication.getInstance().interstitialHolder?.onExportComplete(service.mVideoPath)
        service.applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("key_has_file_saved", true).apply()
        FFmpeg.cancel()
        service.stopSelf()
    }
}

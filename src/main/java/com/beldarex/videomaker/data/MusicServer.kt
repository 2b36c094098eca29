package com.beldarex.videomaker.data

import android.content.Context
import com.beldarex.video.photoslideshow.videomaker.R

/**
 * Where the online music tracks are fetched from: the setting "pref_music_base_url" in
 * video_maker_preference when it is set (a run can point it at a server on this machine, for
 * example http://127.0.0.1:8080/audio/), otherwise the string music_base_url.
 */
object MusicServer {
    const val PREF_BASE_URL = "pref_music_base_url"

    @JvmStatic
    fun baseUrl(context: Context): String {
        val url = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getString(PREF_BASE_URL, null)
        val base = if (url.isNullOrEmpty()) context.getString(R.string.music_base_url) else url
        return if (base.endsWith("/")) base else "$base/"
    }
}

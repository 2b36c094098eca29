/*
 * Loads the favourite audio list stored as JSON in the app's shared preferences.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import com.beldarex.videomaker.application.VideoMakerApplication
import com.beldarex.videomaker.data.AudioData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun loadFavoriteAudios(): ArrayList<AudioData> {
    val sharedPref: SharedPreferences = VideoMakerApplication.getAppContext()
        .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
    val json: String? = sharedPref.getString("com.beldarex.video.photoslideshow.videomaker.pref_music_favorite_list_1", null)

    // A missing key gives a new empty list. The TypeToken keeps the element type so that Gson
    // builds AudioData items. Malformed JSON makes Gson throw.
    return if (json != null) {
        val type = object : TypeToken<ArrayList<AudioData>>() {}.type
        Gson().fromJson<Any>(json, type) as ArrayList<AudioData>
    } else {
        ArrayList()
    }
}

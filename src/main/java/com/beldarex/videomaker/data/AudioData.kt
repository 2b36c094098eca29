package com.beldarex.videomaker.data

import java.io.Serializable

/**
 * One track of the music picker: a file on the device, or an online track whose link is
 * downloaded to path. Lists sort by name, ignoring case.
 */
class AudioData @JvmOverloads constructor(
    var path: String,
    var name: String,
    var mimeType: String,
    var duration: Long,
    var link: String = "",
    var isDownload: Boolean = false,
    var isHaveLicense: Boolean = false,
    var license: String = "",
    var isOnline: Boolean = false,
    var downloadPath: String = ""
) : Serializable, Comparable<AudioData> {

    /** True while the download of this online track runs. */
    var isDownloading: Boolean = false

    /** True while this track is the one selected for playback. */
    var isPlaying: Boolean = false

    /** An online track is locked until its licence is granted (isHaveLicense). */
    fun isLocked(): Boolean = isOnline

    fun isUnlocked(): Boolean = isHaveLicense

    /** The text the list's copy action puts on the clipboard: the track's licence text. */
    fun copyText(): String = license

    override fun compareTo(other: AudioData): Int = name.compareTo(other.name, ignoreCase = true)
}

package com.beldarex.videomaker.service

/**
 * Callback that ignores its path argument and starts the service's saveVideo.
 */
internal class SaveOnCompleteCallback(private val service: RenderService) : (String) -> Unit {

    override fun invoke(outPath: String) {
        service.saveVideo()
    }
}

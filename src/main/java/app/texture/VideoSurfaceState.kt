package app.texture

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * The surface a video player draws into: the texture it comes from, the Surface made on it and
 * the player (an ExoPlayer) that is given each new one (ViewUpdateTask, type 2).
 */
class VideoSurfaceState {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    var player: Any? = null
}

/*
 * Plays a theme's video into an external OpenGL texture through a SurfaceTexture and MediaPlayer,
 * with shaders that drop near-black pixels so the video can be laid over other content. setupGl,
 * or changeTheme for a new theme, must run on a thread with a current GL context: both build the
 * program, create the texture and its SurfaceTexture, then prepare a player unless the video path
 * is "none". onFrameAvailable sets frameAvailable under the object lock, and setup clears it the
 * same way. pausePlayback and resumePlayback maintain the playing flag, which
 * ThemePreparedListener reads once preparation ends.
 */
package slideshow;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import app.gl.ShaderUtils;
import app.theme.ThemeSelection;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class ThemeRenderer implements SurfaceTexture.OnFrameAvailableListener {
    // Discards near-black pixels so the theme video is drawn as an overlay.
    public final String fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\nvec4 p = texture2D(sTexture, vTextureCoord); if(p.g<0.1 && p.r < 0.1 && p.b<0.1) {discard;p.a=0.0;}gl_FragColor = p;\n}\n";
    /**
     * Written only inside synchronized(this), set by onFrameAvailable and cleared whenever the
     * texture is rebuilt.
     */
    public boolean frameAvailable;
    public final float[] mvpMatrix;
    public MediaPlayer mediaPlayer;
    public int pendingFrames;
    public int positionHandle;
    /**
     * Desired playback state, starting true; ThemePreparedListener starts or pauses the player to
     * match it.
     */
    public boolean playing;
    public int program;
    public int stMatrixHandle;
    public SurfaceTexture surfaceTexture;
    public int texCoordHandle;
    /**
     * Float counts: four corners of two texture components and four corners of three position
     * components; the buffers take 4 bytes per float.
     */
    public final int texCoordDataSize = 8;
    public final int vertexDataSize = 12;
    public final float[] texMatrix = new float[16];
    public final int textureTarget = 36197;
    /**
     * Positions go through the MVP matrix, and texture coordinates through the matrix set in
     * uSTMatrix, keeping only xy.
     */
    public final String vertexShaderSource = "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n";
    public int mvpMatrixHandle;

    public FloatBuffer texCoordBuffer;
    public ThemeSelection themeData;
    public FloatBuffer vertexBuffer;
    public int textureId;

    public ThemeRenderer(ThemeSelection themeSelection) {
        this.themeData = themeSelection;
        this.playing = true;
        // Direct buffers in native byte order, as GLES reads vertex data from them; the quad spans
        // clip space from -1 to 1 in the order bottom-left, bottom-right, top-left, top-right, and
        // position(0) rewinds it so reads start at the first corner.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(this.vertexDataSize * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asFloatBuffer, "allocateDirect(\n        …eOrder()).asFloatBuffer()");
        this.vertexBuffer = asFloatBuffer;
        asFloatBuffer.put(new float[]{-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f}).position(0);
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(this.texCoordDataSize * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asFloatBuffer2, "allocateDirect(\n        …eOrder()).asFloatBuffer()");
        this.texCoordBuffer = asFloatBuffer2;
        // Texture coordinates follow the same corner order, from 0 to 1.
        asFloatBuffer2.put(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f}).position(0);
        this.mvpMatrix = new float[16];
        // Identity MVP, so the quad covers the viewport unchanged.
        Matrix.setIdentityM(this.mvpMatrix, 0);
    }

    /**
     * Rebuilds the program, texture and SurfaceTexture the same way setupGl does, then releases
     * the previous player before preparing one for the new theme, forcing playing to true when the
     * theme has a video.
     */
    public final void changeTheme(ThemeSelection themeSelection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeSelection, "themeData");
        this.themeData = themeSelection;
        int programId = ShaderUtils.createProgram(ShaderUtils.loadShader(35633, this.vertexShaderSource), ShaderUtils.loadShader(35632, this.fragmentShaderSource), new String[]{"uSTMatrix", "uMVPMatrix", "aTextureCoord"});
        this.program = programId;
        this.positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        this.stMatrixHandle = GLES20.glGetUniformLocation(this.program, "uSTMatrix");
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        this.textureId = textureIds[0];
        // The SurfaceTexture wraps the new texture name, and its frame callback comes back to this
        // object.
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(this);
        GLES20.glBindTexture(this.textureTarget, this.textureId);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        synchronized (this) {
            this.frameAvailable = false;
        }
        // The old player is released and cleared before preparePlayer creates the next one.
        MediaPlayer oldPlayer = this.mediaPlayer;
        if (oldPlayer != null) {
            oldPlayer.release();
            this.mediaPlayer = null;
        }
        // A path of "none" marks a theme without video: no player is created and mediaPlayer stays
        // null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.themeData.videoFilePath, "none")) {
            this.playing = true;
            preparePlayer();
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            this.frameAvailable = true;
        }
    }

    /**
     * With no video, only the flag is cleared. Otherwise the flag is cleared and the player is
     * paused if it was actually playing. Errors are swallowed.
     */
    public final void pausePlayback() {
        try {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.themeData.videoFilePath, "none")) {
                this.playing = false;
                return;
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                }
            }
            this.playing = false;
        } catch (Exception e) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("pauseTheme ------> " + e, "message");
        }
    }

    /**
     * Creates a player bound to the current SurfaceTexture through a Surface, sets the data
     * source, the shared no-op completion listener and looping, then prepares it synchronously.
     * Errors from prepare() are swallowed and leave the unprepared player in mediaPlayer; any
     * earlier error, such as a bad data source, is rethrown unchecked.
     */
    public final void preparePlayer() {
        try {
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            if (surfaceTexture != null) {
                Surface surface = new Surface(surfaceTexture);
                this.mediaPlayer = new MediaPlayer();
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(this.themeData.videoFilePath);
                }
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setSurface(surface);
                }
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.setOnCompletionListener(NoOpCompletionListener.INSTANCE);
                }
                MediaPlayer mediaPlayer4 = this.mediaPlayer;
                if (mediaPlayer4 != null) {
                    mediaPlayer4.setLooping(true);
                }
                // The local Surface wrapper is released once it has been handed to the player.
                surface.release();
                try {
                    MediaPlayer mediaPlayer5 = this.mediaPlayer;
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.setOnPreparedListener(new ThemePreparedListener(this));
                    }
                    MediaPlayer mediaPlayer6 = this.mediaPlayer;
                    if (mediaPlayer6 != null) {
                        mediaPlayer6.prepare();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Reached only when surfaceTexture is null, that is, before setupGl or changeTheme has
            // run.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSurface");
            throw null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * With a video, the player is started only when it exists and is not already playing, and
     * playing becomes true only after start returns; a null player leaves the flag unchanged, and
     * errors are ignored.
     */
    public final void resumePlayback() {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.themeData.videoFilePath, "none")) {
            this.playing = true;
            return;
        }
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                this.playing = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * First-time setup: unlike changeTheme it keeps the current playing flag and does not release
     * an existing player before preparing a new one.
     */
    public final void setupGl() {
        int programId = ShaderUtils.createProgram(ShaderUtils.loadShader(35633, this.vertexShaderSource), ShaderUtils.loadShader(35632, this.fragmentShaderSource), new String[]{"uSTMatrix", "uMVPMatrix", "aTextureCoord"});
        this.program = programId;
        this.positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        this.stMatrixHandle = GLES20.glGetUniformLocation(this.program, "uSTMatrix");
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        this.textureId = textureIds[0];
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(this);
        GLES20.glBindTexture(this.textureTarget, this.textureId);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        synchronized (this) {
            this.frameAvailable = false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.themeData.videoFilePath, "none")) {
            preparePlayer();
        }
    }

    // Rethrows checked exceptions (e.g. from setDataSource) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

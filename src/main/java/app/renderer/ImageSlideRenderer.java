/*
 * Draws the slideshow preview on the GL thread: a fixed vertex shader and a fragment shader built
 * from a shared header, the transition's raw GLSL and a footer form one program, and each draw
 * samples four textures (two images and their lookup tables) over a full-screen quad, then lays
 * the theme video on top. Other threads hand over work through the volatile frame and
 * reloadPending, which drawSlide reads once per draw. attach must come before onSurfaceCreated, or
 * buildProgram finds no context, program stays 0 and only the theme is drawn. setTransition and
 * updateShader must run on the GL thread.
 */
package app.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.gl.ShaderUtils;
import app.theme.ThemeSelection;
import app.transition.TransitionEffect;
import slideshow.SlideFrame;
import slideshow.SlideFrameListener;
import slideshow.ThemeRenderer;

/**
 * Draws the slideshow preview: the current SlideFrame through its transition's shader (the raw
 * resource R.raw.*_transition, a GLSL function {@code vec4 transition(vec2 uv)} that reads
 * getFromColor/getToColor, progress and ratio), each side through its lookup table (LUT) and
 * zoom; then the theme video (ThemeRenderer) over it.
 */
public final class ImageSlideRenderer implements GLSurfaceView.Renderer {
    /**
     * Passes positions through unchanged, because the quad is already in clip space and there is
     * no matrix.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";

    /** Declarations every transition shader can use; the shader's own text follows. */
    private static final String FRAGMENT_HEADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uFrom;\n"
                    + "uniform sampler2D uTo;\n"
                    + "uniform sampler2D uFromLut;\n"
                    + "uniform sampler2D uToLut;\n"
                    + "uniform float uProgress;\n"
                    + "uniform float uReverse;\n"
                    + "uniform float uZoomFrom;\n"
                    + "uniform float uZoomTo;\n"
                    + "uniform float ratio;\n"
                    + "float progress;\n"
                    // A 512 x 512 lookup table: 64 blue slices of 64 x 64 (red, green), 8 per row.
                    + "vec4 applyLut(sampler2D lut, vec4 c) {\n"
                    + "  float b = c.b * 63.0;\n"
                    + "  vec2 q1; q1.y = floor(floor(b) / 8.0); q1.x = floor(b) - q1.y * 8.0;\n"
                    + "  vec2 q2; q2.y = floor(ceil(b) / 8.0); q2.x = ceil(b) - q2.y * 8.0;\n"
                    + "  vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
                    + "  vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
                    + "  vec4 n = mix(texture2D(lut, t1), texture2D(lut, t2), fract(b));\n"
                    + "  return vec4(n.rgb, c.a);\n"
                    + "}\n"
                    + "vec4 fromSide(vec2 uv) { return applyLut(uFromLut, texture2D(uFrom, (uv - 0.5) / uZoomFrom + 0.5)); }\n"
                    + "vec4 toSide(vec2 uv) { return applyLut(uToLut, texture2D(uTo, (uv - 0.5) / uZoomTo + 0.5)); }\n"
                    // A reversed transition runs backwards from the next image to this one.
                    + "vec4 getFromColor(vec2 uv) { return uReverse > 0.5 ? toSide(uv) : fromSide(uv); }\n"
                    + "vec4 getToColor(vec2 uv) { return uReverse > 0.5 ? fromSide(uv) : toSide(uv); }\n";

    /**
     * Sets the global progress, flipped when reversed (uProgress 0.25 becomes 0.75), then calls
     * the transition function, which the body between header and footer must define.
     */
    private static final String FRAGMENT_FOOTER =
            "\nvoid main() {\n"
                    + "  progress = uReverse > 0.5 ? 1.0 - uProgress : uProgress;\n"
                    + "  gl_FragColor = transition(vTexCoord);\n"
                    + "}\n";

    /** Full-screen quad as a triangle strip: x, y, then u, v (v = 0 is the bitmap's top row). */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };

    /**
     * Set by ImageGLView; draws are requested through it.
     */
    public SlideFrameListener frameListener;
    /**
     * Created from themeData in onSurfaceCreated when still null, so a themeData set after that
     * reaches no renderer built from it.
     */
    public ThemeRenderer themeRenderer;
    public ThemeSelection themeData = new ThemeSelection(null, 0, null, 7);

    private Context context;
    private TransitionEffect transition;
    private final FloatBuffer quad;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    /**
     * Texture names per unit: 0 from image, 1 to image, 2 from lookup, 3 to lookup, matching the
     * sampler order in drawSlide.
     */
    private final int[] textures = new int[4];
    /**
     * The bitmap last uploaded into each texture, compared by reference to skip uploading it
     * again.
     */
    private final Bitmap[] uploaded = new Bitmap[4];
    /**
     * Written by setFrame from any thread; drawFrame copies it once so one draw sees a single
     * frame.
     */
    private volatile SlideFrame frame;
    private volatile boolean reloadPending;
    /**
     * Starting at 1 keeps ratio free of division by zero before onSurfaceChanged runs.
     */
    private int width = 1;
    private int height = 1;

    public ImageSlideRenderer(TransitionEffect transition) {
        this.transition = transition;
        // GL vertex pointers need a direct buffer in native byte order, 4 bytes per float;
        // position(0) rewinds it after put.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    /** Gives the renderer the context it reads the transition shaders from. */
    public void attach(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    /** The next draw uploads the frame's bitmaps again, as for a new slide. */
    public void clear() {
        reloadPending = true;
    }

    /** Back to the start: the frame is uploaded again and the theme video starts over. */
    public void restart() {
        // Forces a full texture upload on the next draw.
        clear();
        ThemeRenderer theme = themeRenderer;
        if (theme != null) {
            MediaPlayer player = theme.mediaPlayer;
            try {
                if (player != null) {
                    // seekTo throws IllegalStateException on an unprepared player, which is caught
                    // below.
                    player.seekTo(0);
                }
            } catch (IllegalStateException ignored) {
                // Not prepared yet: it starts at 0 anyway.
            }
        }
    }

    /**
     * With reload false, a bitmap that is the same object as the last upload is skipped; a new
     * bitmap object is still uploaded, because upload compares references.
     */
    public void setFrame(SlideFrame frame, boolean reload) {
        this.frame = frame;
        if (reload) {
            reloadPending = true;
        }
    }

    public void reloadFrame(boolean reload) {
        if (reload) {
            reloadPending = true;
        }
    }

    /** Must run on the GL thread: builds the transition's program. */
    public void setTransition(TransitionEffect transition) {
        this.transition = transition;
        // A failed build keeps the previous program.
        buildProgram();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new EGL context holds none of the old textures, so names are generated again.
        // CLAMP_TO_EDGE stops zoomed-out coordinates outside 0..1 from wrapping, and OpenGL ES 2
        // needs it for non-power-of-two bitmaps.
        GLES20.glGenTextures(4, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // The new textures are empty, so forgetting the old references makes the next draw upload
        // every bitmap.
        for (int i = 0; i < uploaded.length; i++) {
            uploaded[i] = null;
        }
        buildProgram();
        // The theme video's player and texture live in this context.
        if (themeRenderer == null) {
            themeRenderer = new ThemeRenderer(themeData);
        }
        // Sets up the theme video's GL objects in the new context, whether the theme renderer is
        // new or kept.
        themeRenderer.setupGl();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only ratio uses the clamped size; the viewport gets the raw values.
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrame();
    }

    /** Draws the current frame into the current surface (the export calls it without a view). */
    public void drawFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        SlideFrame current = frame;
        // With no frame or no linked program the slide is skipped, but the black clear and the
        // theme are still drawn.
        if (current != null && program != 0) {
            drawSlide(current);
        }
        drawTheme();
    }

    private void drawSlide(SlideFrame current) {
        // The flag is read and cleared before uploading, so a reload asked for after this read
        // lasts until the next draw.
        boolean reload = reloadPending;
        reloadPending = false;
        upload(0, current.fromBitmap, reload);
        upload(1, current.toBitmap, reload);
        upload(2, current.fromLookupBitmap, reload);
        upload(3, current.toLookupBitmap, reload);
        GLES20.glUseProgram(program);
        // Sampler i reads texture unit i, to which textures[i] is bound.
        String[] samplers = {"uFrom", "uTo", "uFromLut", "uToLut"};
        for (int i = 0; i < 4; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        // Before a slide's transition starts its progress is below 0: the first image alone.
        float progress = Math.max(0f, Math.min(1f, current.progress));
        // The progress clamped above: -0.2 becomes 0, 1.3 becomes 1.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uProgress"), progress);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uReverse"),
                transition != null && transition.reverse ? 1f : 0f);
        // An offset of 0 or below means no zoom. With 1.25 the shader samples (uv - 0.5) / 1.25 +
        // 0.5, so uv 0 reads 0.1 and the image shows enlarged.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uZoomFrom"), current.offsetFrom > 0f ? current.offsetFrom : 1f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uZoomTo"), current.offsetTo > 0f ? current.offsetTo : 1f);
        // Width over height of the surface, e.g. 1080 / 1920 = 0.5625 in portrait.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ratio"), (float) width / height);
        // Stride 16 bytes is four floats per vertex: from position 0 the pointer reads x, y, and
        // from position 2 it reads u, v.
        quad.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(positionHandle);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Four vertices as a triangle strip cover the whole surface with two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private void upload(int index, Bitmap bitmap, boolean reload) {
        // A null or recycled bitmap leaves the texture's earlier contents in place, and so does
        // the same bitmap object again unless reload is set.
        if (bitmap == null || bitmap.isRecycled() || (!reload && bitmap == uploaded[index])) {
            return;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // Uploads level 0 only; no mipmaps are built, which the LINEAR minification filter allows.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        uploaded[index] = bitmap;
    }

    /** The theme video over the slide; its shader drops the video's near-black pixels. */
    private void drawTheme() {
        ThemeRenderer theme = themeRenderer;
        // No theme is drawn while its program or surface texture is missing, or when its video
        // path is "none".
        if (theme == null || theme.program == 0 || theme.surfaceTexture == null
                || "none".equals(theme.themeData.videoFilePath)) {
            return;
        }
        // Only a frame flagged as new is latched, together with its transform matrix; the flag is
        // read and cleared while holding the theme's lock.
        synchronized (theme) {
            if (theme.frameAvailable) {
                theme.surfaceTexture.updateTexImage();
                theme.surfaceTexture.getTransformMatrix(theme.texMatrix);
                theme.frameAvailable = false;
            }
        }
        GLES20.glUseProgram(theme.program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(theme.textureTarget, theme.textureId);
        theme.vertexBuffer.position(0);
        // Theme vertices are three floats (12 bytes) each; texture coordinates are two floats (8
        // bytes).
        GLES20.glVertexAttribPointer(theme.positionHandle, 3, GLES20.GL_FLOAT, false, 12, theme.vertexBuffer);
        GLES20.glEnableVertexAttribArray(theme.positionHandle);
        theme.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(theme.texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, theme.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(theme.texCoordHandle);
        GLES20.glUniformMatrix4fv(theme.mvpMatrixHandle, 1, false, theme.mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(theme.stMatrixHandle, 1, false, theme.texMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(theme.positionHandle);
        GLES20.glDisableVertexAttribArray(theme.texCoordHandle);
    }

    private void buildProgram() {
        // Returns without any change until attach has run and a transition is set.
        if (context == null || transition == null) {
            return;
        }
        // readRaw turns a read failure into an IllegalStateException, which propagates to the
        // caller on the GL thread.
        String body = readRaw(transition.resId);
        // loadShader returns 0 when the transition does not compile, and useProgram then keeps the
        // program it has.
        useProgram(ShaderUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource(body)));
    }

    /** The whole fragment shader around a transition's GLSL function. */
    public static String fragmentSource(String transitionBody) {
        // The header declares progress, ratio, getFromColor and getToColor for the body; the
        // footer's main calls transition.
        return FRAGMENT_HEADER + transitionBody + FRAGMENT_FOOTER;
    }

    /**
     * Must run on the GL thread: draws the transition with a fragment shader the caller compiled
     * from fragmentSource. A shader of 0 (a failed compile) keeps the program drawn so far.
     */
    public void updateShader(TransitionEffect transition, int fragmentShader) {
        this.transition = transition;
        useProgram(fragmentShader);
    }

    private void useProgram(int fragmentShader) {
        if (fragmentShader == 0) {
            return;
        }
        // Compiles the vertex shader anew each time; createProgram flags both shaders for deletion
        // with the program.
        int newProgram = ShaderUtils.createProgram(
                ShaderUtils.loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER),
                fragmentShader,
                new String[]{"aPosition", "aTexCoord"});
        if (newProgram == 0) {
            return;
        }
        // The old program is deleted only once the new one has linked, so a failed link leaves the
        // previous transition drawing.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        program = newProgram;
        // Reads back the locations bound before linking, 0 and 1, which drawSlide uses.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
    }

    private String readRaw(int resId) {
        // Reads in 4096-byte chunks and decodes as UTF-8; try-with-resources closes the stream on
        // both paths.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("transition shader " + resId + " unreadable", e);
        }
    }
}

/*
 * Runnable that builds a render job and hands it to the render screen. When a background or
 * overlay asset is selected, it loads that asset, scales it to a square of the given size, and
 * writes it as PNG to the frame or overlay path; failures are only logged. It then gathers slides,
 * durations, music, volume, text style, transition and modes into a SlideshowProject. That project
 * goes into an intent for RenderActivity, and a ParamActionRunnable carrying the intent is posted
 * to the UI thread.
 */
package app.imageslideshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import app.listener.ParamActionRunnable;
import app.media.FileUtils;
import app.theme.ThemeSelection;
import app.transition.TransitionEffect;
import com.beldarex.videomaker.application.VideoMakerApplication;
import com.beldarex.videomaker.ui.process_video.RenderActivity;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;
import media.player.PlaybackControl;
import model.SlideshowProject;
import model.SpeedSetting;
import slideshow.SlideData;
import slideshow.SlideshowPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class RenderPreparer implements Runnable {
    public final ImageVideoMakerActivity activity;
    public final int size;
    public final boolean showFullAd;

    public RenderPreparer(ImageVideoMakerActivity activity, int size, boolean showFullAd){
        this.activity = activity;
        this.size = size;
        this.showFullAd = showFullAd;
    }

    @Override
    public final void run() {
        ImageVideoMakerActivity activity = this.activity;
        int size = this.size;
        boolean showFullAd = this.showFullAd;
        if (!TextUtils.isEmpty(activity.selectedBackground.name)) {
            // Scale the frame asset to the output size and save it
            try {
                String oldPath = FileUtils.getFramePath(activity);
                // The old file is deleted first. If decoding or writing then fails, the path holds
                // no frame from an earlier render.
                new File(oldPath).delete();
                String path = activity.selectedBackground.name;
                InputStream stream = VideoMakerApplication.getAppContext().getAssets().open(path);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float target = size * 1.0F;
                Matrix matrix = new Matrix();
                // Width and height get separate factors, so the asset is stretched to a square and
                // loses its aspect ratio. For example, a 500x1000 asset with size 1080 scales by
                // 2.16 and 1.08.
                matrix.postScale(target / width, target / height);
                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                String outputPath = FileUtils.getFramePath(activity);
                File file = new File(outputPath);
                FileOutputStream out = new FileOutputStream(file);
                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                scaled.recycle();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(activity.selectedOverlay.name)) {
            // Scale the overlay asset, apply its alpha and save it
            try {
                String oldPath = FileUtils.getOverlayPath(activity);
                new File(oldPath).delete();
                String path = activity.selectedOverlay.name;
                InputStream stream = VideoMakerApplication.getAppContext().getAssets().open(path);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float target = size * 1.0F;
                Matrix matrix = new Matrix();
                matrix.postScale(target / width, target / height);
                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                // The scaled overlay is drawn onto a new transparent size-by-size ARGB_8888
                // bitmap. The paint's alpha is the activity's intensity (Paint alpha runs from 0
                // to 255), so the saved PNG keeps that transparency.
                Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setAlpha((int) activity.intensity);
                canvas.drawBitmap(scaled, 0.0F, 0.0F, paint);
                String outputPath = FileUtils.getOverlayPath(activity);
                File file = new File(outputPath);
                FileOutputStream out = new FileOutputStream(file);
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                scaled.recycle();
                result.recycle();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        SlideshowPlayer player = activity.slideShowData;
        // Without a player the index is -1, the speed setting is null and the slides are an empty
        // list, so a project is still built.
        int selectedIndex = player != null ? player.frameIndex : -1;
        SpeedSetting speedSetting = player != null ? player.playIcon : null;
        ArrayList<SlideData> slides;
        if (player == null || (slides = player.slides) == null) {
            slides = new ArrayList<>();
        }
        SlideshowPlayer durationPlayer = activity.slideShowData;
        // Both slide and transition durations fall back to 1500 when no player exists.
        int slideDuration = durationPlayer != null ? durationPlayer.slideDuration : 1500;
        SlideshowPlayer transitionPlayer = activity.slideShowData;
        int transitionDuration = transitionPlayer != null ? transitionPlayer.transitionDuration : 1500;
        PlaybackControl playback = activity.musicListener;
        String musicPath;
        // A missing listener or a null path becomes an empty string. The volume falls back to 1.0
        // the same way.
        if (playback == null || (musicPath = playback.getPath()) == null) {
            musicPath = "";
        }
        PlaybackControl volumePlayback = activity.musicListener;
        float volume = volumePlayback != null ? volumePlayback.getVolume() : 1.0F;
        ThemeSelection themeSelection = activity.textStyle;
        Intent intent = new Intent(activity, RenderActivity.class);
        TransitionEffect transitionEffect = activity.transition;
        SlideshowPlayer modePlayer = activity.slideShowData;
        int mode;
        // A missing player or a transition type of 0 gives 1. fitMode below uses the same rule, so
        // a lookupType of 0 becomes 1 while 2 stays 2.
        if (modePlayer == null || (mode = modePlayer.transitionType) == 0) {
            mode = 1;
        }
        String framePath = activity.selectedBackground.name;
        String overlayPath = activity.selectedOverlay.name;
        int fitMode;
        if (modePlayer == null || (fitMode = modePlayer.lookupType) == 0) {
            fitMode = 1;
        }
        SlideshowProject project = new SlideshowProject(slides, themeSelection, slideDuration, transitionDuration,
                musicPath, volume, size, transitionEffect, mode, framePath, overlayPath, fitMode, selectedIndex,
                speedSetting);
        intent.putExtra("extra_render_type", 0);
        intent.putExtra("extra_render_model", project);
        intent.putExtra("extra_show_full_ad", showFullAd);
        Activity hostActivity = activity;
        // Starting the render screen is left to ParamActionRunnable on the UI thread, after all
        // file writes above have finished.
        hostActivity.runOnUiThread(new ParamActionRunnable(hostActivity, intent, 2));
    }
}

/*
 * Runs one of two UI updates chosen by mode, casting target and data to that mode's types; any
 * other mode does nothing. Mode 0 fills the premium dialog's message and button texts from string
 * resources. Mode 1 swaps the theme of an ImageGLView's renderer and its ThemeRenderer when the
 * theme video path changes, resetting the ThemeRenderer's frame count and GL program, and then
 * asks the frame listener to refresh. The GLES20 call needs a current GL context on the thread
 * that runs this mode.
 */
package app.ui.pick;

import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.widget.TextView;


import app.binding.PremiumDialogBinding;
import app.theme.ThemeSelection;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import app.renderer.ImageGLView;
import app.renderer.ImageSlideRenderer;

import slideshow.SlideFrameListener;
import slideshow.ThemeRenderer;

// mode 0: premium notice texts in SelectMediaActivity
// mode 1: theme update of the ImageGLView renderer
public final class UiTask implements Runnable {
    public final Object data;
    public final Object target;
    public final int mode;

    public UiTask(Object target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                PremiumDialogBinding binding = (PremiumDialogBinding) target;
                SelectMediaActivity activity = (SelectMediaActivity) data;
                Intrinsics.checkNotNullParameter(binding, "$bindView");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView = binding.messageText;
                // The message joins two string resources with a single space.
                textView.setText(activity.getString(R.string.you_have_selected_60_photos) + " " + activity.getString(R.string.free_trial_to_unlock_unlimited_photos));
                TextView textView2 = binding.premiumButton;
                textView2.setText(activity.getString(R.string.free_trial));
                break;
            }
            case 1: {
                ImageGLView imageGLView = (ImageGLView) target;
                ThemeSelection themeData = (ThemeSelection) data;
                Intrinsics.checkNotNullParameter(imageGLView, "this$0");
                Intrinsics.checkNotNullParameter(themeData, "$themeData");
                ImageSlideRenderer renderer = imageGLView.imageRenderer;
                if (renderer != null) {
                    // Nothing is updated and no refresh is requested when the new theme has the
                    // same video path as the current one.
                    if (!Intrinsics.areEqual(renderer.themeData.videoFilePath, themeData.videoFilePath)) {
                        renderer.themeData = themeData;
                        ThemeRenderer mThemeRenderer = renderer.themeRenderer;
                        if (mThemeRenderer != null) {
                            Intrinsics.checkNotNullParameter("theme data path = " + themeData.videoFilePath, "message");
                            // The ThemeRenderer keeps its own theme data, so its path is checked
                            // separately from the renderer's.
                            if (!Intrinsics.areEqual(mThemeRenderer.themeData.videoFilePath, themeData.videoFilePath)) {
                                // The path value none gives zero pending frames without reading
                                // any file.
                                if (Intrinsics.areEqual(themeData.videoFilePath, "none")) {
                                    mThemeRenderer.pendingFrames = 0;
                                } else {
                                    // duration of the theme video in milliseconds, 0 if it can't be read
                                    String videoPath = themeData.videoFilePath;
                                    long duration = 0L;
                                    try {
                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                        retriever.setDataSource(videoPath);
                                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        retriever.release();
                                        // A missing duration gives -1, and any failure, including
                                        // an unreadable file or a number outside the int range,
                                        // leaves 0. For example, a 4500 ms video gives 4500
                                        // pending frames.
                                        duration = Integer.parseInt(durationText == null ? "-1" : durationText);
                                    } catch (Exception ignored) {
                                    }
                                    mThemeRenderer.pendingFrames = (int) duration;
                                }
                                // The old program is deleted and the media player released before
                                // setupGl runs with the new theme data.
                                GLES20.glDeleteProgram(mThemeRenderer.program);
                                mThemeRenderer.themeData = themeData;
                                if (mThemeRenderer.mediaPlayer != null) {
                                    mThemeRenderer.mediaPlayer.release();
                                }
                                mThemeRenderer.setupGl();
                            }
                        }
                        SlideFrameListener slideFrameListener = renderer.frameListener;
                        if (slideFrameListener != null) {
                            // A refresh is requested after a theme change even when no
                            // ThemeRenderer exists.
                            slideFrameListener.refresh(true);
                        }
                    }
                } else {
                    // An unset renderer throws UninitializedPropertyAccessException; the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                    throw null;
                }
                break;
            }
        }
    }
}

/*
 * Runnable that performs one of two UI jobs chosen by type. Type 0 treats the target as the
 * slideshow activity and either redraws a single frame at a pending seek position or starts
 * playback with the first transition; any other type refreshes a dots indicator. In the seek path
 * it computes the slide index and blend alpha from currentPosition, fills the slideshow's from/to
 * bitmaps, hands the frame to the renderer's listener, syncs the music player and controller, then
 * starts a PlaybackTimer. The activity fields it reads and writes are shared with PlaybackTimer,
 * which advances currentPosition on each tick.
 */
package app.imageslideshow;

import android.graphics.Bitmap;

import app.binding.ImageVideoMakerBinding;
import media.player.PlaybackControl;
import app.renderer.ImageGLView;
import app.renderer.ImageSlideRenderer;
import app.theme.ThemeProvider;
import app.theme.ThemeSelection;
import app.transition.TransitionEffect;
import app.ui.pick.UiTask;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import slideshow.SlideData;
import slideshow.SlideFrame;
import slideshow.SlideFrameListener;
import slideshow.SlideshowPlayer;

public final class ImageVideoTask implements Runnable {

    /**
     * Selects the branch in run, and with it the cast applied to target.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        SlideFrame currentSlideFrame = null;
        switch (this.type) {
            case 0:
                ImageVideoMakerActivity activity = (ImageVideoMakerActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // optionsPending is cleared on both type-0 paths before anything else runs.
                activity.optionsPending = false;
                if (activity.seekPending) {
                    SlideshowPlayer slideShow2 = activity.slideShowData;
                    if (slideShow2 != null) {
                        int currentTime = activity.currentPosition;
                        // Each slide occupies slideDuration + transitionDuration ms. With 3000 and
                        // 500 the period is 3500: time 7200 leaves remainder 200 and gives index
                        // 2; at time 0 the remainder is 0, so the index is 0.
                        int index = currentTime % (slideShow2.slideDuration + slideShow2.transitionDuration) > 0 ? currentTime / (slideShow2.slideDuration + slideShow2.transitionDuration) : 0;
                        if (index == -1) {
                            index = slideShow2.slides.size() - 1;
                        }
                        // An index equal to the slide count, reached when the time runs past the
                        // last period, wraps to the first slide.
                        if (index == slideShow2.slides.size()) {
                            index = 0;
                        }
                        slideShow2.currentSlideIndex = index;
                        SlideData currentSlideData = (SlideData) slideShow2.slides.get(index);
                        Intrinsics.checkNotNullExpressionValue(currentSlideData, "mImageSlideDataList[slideIndex]");
                        // timeSlice is the offset into this slide's period; up to slideDuration
                        // the slide is shown alone.
                        int timeSlice = currentTime - (slideShow2.slideDuration + slideShow2.transitionDuration) * index;
                        boolean shouldStay = timeSlice >= 0 && timeSlice <= slideShow2.slideDuration;
                        float intAlpha = 0.0f;
                        if (!shouldStay && index != slideShow2.slides.size() - 1) {
                            // In the transition part alpha rises from 0 toward 1: with
                            // slideDuration 3000, transitionDuration 500 and timeSlice 3300, alpha
                            // is 300/500 = 0.6. The last slide keeps alpha 0.
                            intAlpha = (float) (timeSlice - slideShow2.slideDuration) / ((float) slideShow2.transitionDuration);
                        }
                        if (intAlpha >= 1.0f) {
                            intAlpha = 1.0f;
                        }
                        // On the last image both ends take the first cached bitmap; otherwise the
                        // first two are used when at least two exist, and with a single bitmap the
                        // earlier from/to values stay as they were.
                        if (slideShow2.slideBitmaps.size() > 0) {
                            if (slideShow2.currentSlideIndex == slideShow2.imagePaths.size() - 1) {
                                slideShow2.fromBitmap = slideShow2.slideBitmaps.get(0);
                                slideShow2.toBitmap = slideShow2.slideBitmaps.get(0);
                            } else if (slideShow2.slideBitmaps.size() >= 2) {
                                slideShow2.fromBitmap = slideShow2.slideBitmaps.get(0);
                                slideShow2.toBitmap = slideShow2.slideBitmaps.get(1);
                            }
                        }
                        slideShow2.currentSlideId = currentSlideData.id;
                        slideShow2.transition = currentSlideData.gsTransition;
                        // A frame is built only when both bitmaps are present; otherwise nothing
                        // is drawn and seekPending stays true.
                        if (!(slideShow2.fromBitmap == null || slideShow2.toBitmap == null)) {
                            TransitionEffect transition = slideShow2.transition;
                            Bitmap bitmap = slideShow2.fromBitmap;
                            Intrinsics.checkNotNull(bitmap);
                            Bitmap bitmap2 = slideShow2.toBitmap;
                            Intrinsics.checkNotNull(bitmap2);
                            currentSlideFrame = new SlideFrame(transition, index, bitmap, bitmap2, slideShow2.fromLookupBitmap, slideShow2.toLookupBitmap, intAlpha, slideShow2.currentSlideId, slideShow2.zoomFrom, slideShow2.zoomTo);
                        }
                    }
                    if (currentSlideFrame != null) {
                        // lastTimeMillis is set to 1 before the frame is drawn; PlaybackTimer
                        // compares it with each frame's timestamp to decide whether to clear the
                        // renderer and reset the transition.
                        activity.lastTimeMillis = 1L;
                        ImageSlideRenderer imageSlideRenderer = activity.slideRenderer;
                        if (imageSlideRenderer != null) {
                            imageSlideRenderer.clear();
                            activity.hideProgress();
                            ImageGLView glView = activity.imageGLView;
                            if (glView != null) {
                                glView.setTransition(currentSlideFrame.gsTransition);
                                ImageSlideRenderer imageSlideRenderer2 = activity.slideRenderer;
                                if (imageSlideRenderer2 != null) {
                                    SlideFrameListener slideFrameListener = imageSlideRenderer2.frameListener;
                                    if (slideFrameListener != null) {
                                        // The frame is passed with false as its second argument,
                                        // as PlaybackTimer also does.
                                        slideFrameListener.onFrame(currentSlideFrame, false);
                                    }
                                    int seekTime = activity.currentPosition;
                                    PlaybackControl mediaPlayer = activity.musicListener;
                                    if (mediaPlayer != null) {
                                        // The music player is moved to the same position that the
                                        // frame was drawn for.
                                        mediaPlayer.seekTo(seekTime);
                                    }
                                    ((ImageVideoMakerBinding) activity.getBinding()).videoControllerView.setCurrentDuration(activity.currentPosition);
                                    activity.seekPending = false;
                                    activity.resumePlayback();
                                    // In this path a new PlaybackTimer starts only while paused is
                                    // false, and paused is then set true, which this check reads
                                    // on the next seek.
                                    if (!activity.paused) {
                                        SlideshowPlayer player = activity.slideShowData;
                                        activity.setMaxDuration(player != null ? player.getTotalDuration() : -1);
                                        activity.paused = true;
                                        activity.timer = new PlaybackTimer(activity);
                                        activity.timer.start();
                                    }
                                } else {
                                    // A null renderer or GL view raises
                                    // UninitializedPropertyAccessException naming the property,
                                    // rather than being skipped.
                                    Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageGLView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                            throw null;
                        }
                    }
                } else {
                    SlideshowPlayer slideShow2 = activity.slideShowData;
                    ArrayList<SlideData> slides;
                    SlideData slideData;
                    TransitionEffect gsTransition;
                    // The first slide's transition is used; if the slideshow, its list, that slide
                    // or its transition is null, a random theme transition is chosen instead.
                    activity.transition = (slideShow2 == null || (slides = slideShow2.slides) == null || (slideData = slides.get(0)) == null || (gsTransition = slideData.gsTransition) == null) ? ThemeProvider.getTransition(ThemeProvider.ThemeType.RANDOM) : gsTransition;
                    ImageGLView glView = activity.imageGLView;
                    if (glView != null) {
                        glView.setTransition(activity.transition);
                        SlideshowPlayer player = activity.slideShowData;
                        // Without a slideshow the maximum is set to -1.
                        activity.setMaxDuration(player != null ? player.getTotalDuration() : -1);
                        activity.hideProgress();
                        activity.resumePlayback();
                        // Unlike the seek path, this path sets paused and starts a PlaybackTimer
                        // without checking the flag first.
                        activity.paused = true;
                        activity.timer = new PlaybackTimer(activity);
                        activity.timer.start();
                        // When the theme names a video file other than "none", playback is paused,
                        // the theme is applied on the GL thread through queueEvent, playback is
                        // reset, and a RefreshTimer resumes it after 100 ms.
                        if (!Intrinsics.areEqual(activity.textStyle.videoFilePath, "none")) {
                            ThemeSelection themeData = activity.textStyle;
                            activity.pausePlayback2();
                            ImageGLView imageGlView = activity.imageGLView;
                            if (imageGlView != null) {
                                ImageGLView imageGLView2 = imageGlView;
                                Intrinsics.checkNotNullParameter(themeData, "themeData");
                                imageGLView2.queueEvent(new UiTask(imageGLView2, themeData, 1));
                                activity.resetPlayback();
                                new RefreshTimer(activity).start();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageGLView");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mImageGLView");
                        throw null;
                    }
                }
                break;
            default:
                BaseDotsIndicator dotsIndicatorView = (BaseDotsIndicator) this.target;
                Intrinsics.checkNotNullParameter(dotsIndicatorView, "this$0");
                // Any type other than 0 expects a BaseDotsIndicator target; a different object
                // fails the cast.
                dotsIndicatorView.refreshDots();
                break;
        }
    }

    public ImageVideoTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}

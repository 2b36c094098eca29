/*
 * Turns an ordered list of image paths into timed slides and answers, for any playback position,
 * which slide pair to show and how far its transition has run. The constructor decodes a neutral
 * lookup image for each side, then rebuildSlides pairs every image with the next one. buildFrame
 * maps a position to a slide, keeping currentSlideIndex and currentSlideId between calls, and only
 * when the slide id changes does it swap the zoom and offset pairs and recompose both bitmaps.
 * loadSlideBitmap separately builds a square, disk-cached version of one image.
 */
package slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;


import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.application.VideoMakerApplication;

import app.transition.TransitionEffect;

import app.media.BitmapUtils;
import app.media.FileUtils;
import app.media.ImageComposer;
import app.media.PreloadSlide;

import app.theme.ThemeProvider;

import model.SpeedSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class SlideshowPlayer {

    /**
     * Length of a slide's hold before its transition; volatile so a write on one thread is seen by
     * buildFrame on another.
     */
    public volatile int slideDuration;

    /**
     * Length of each transition; with slideDuration it forms one cycle, 3000 by default.
     */
    public int transitionDuration;

    /**
     * Optional; setTransitionType mirrors the type into its sampleSize when one is attached.
     */
    public PreloadSlide playbackController;

    /**
     * Value 1 selects the blurred-background layout in loadSlideBitmap; any other value fills the
     * square with the scaled image alone.
     */
    public int transitionType;

    public int previewMode;

    /**
     * SlideshowPlayerCallback reads entries 0 and 1 from this once loading ends.
     */
    public ArrayList<Bitmap> slideBitmaps;

    public Bitmap fromLookupBitmap;

    public Bitmap toLookupBitmap;

    /**
     * Per-side zoom and offset values, all starting at 1, that buildFrame swaps whenever the slide
     * changes.
     */
    public float zoomFrom;

    public float zoomTo;

    public float offsetFrom;

    public float offsetTo;

    public final Context context;

    /**
     * Index last chosen by buildFrame; it is reused when a position falls exactly on a cycle
     * boundary.
     */
    public int currentSlideIndex;

    public SlideshowListener listener;

    public int frameIndex;

    /**
     * One entry per image path, cleared and refilled by rebuildSlides.
     */
    public final ArrayList<SlideData> slides;

    public final ArrayList<String> imagePaths;

    public SpeedSetting playIcon;

    /**
     * The composed pair for the current slide, replaced by buildFrame or SlideshowPlayerCallback;
     * volatile so a write on one thread is visible to readers on another.
     */
    public volatile Bitmap fromBitmap;

    public volatile Bitmap toBitmap;

    /**
     * Starts at 1 and is overwritten with the first slide's id by rebuildSlides when there is at
     * least one image.
     */
    public long currentSlideId;

    public int lookupType;

    public TransitionEffect transition;

    // Export settings RenderService sets before it renders: frames per second, the background
    // image (backgroundType 1) or else the colour, and the side slides are loaded at.
    public int fps = 20;

    public Bitmap background;

    public int backgroundType;

    public int backgroundColor;

    public int textureSize = 1080;

    // The export renderer drawing this player's frames, when one does (set by SlideshowRenderer).
    public render.SlideshowRenderer frameDrawer;

    public void setFps(int fps) {
        this.fps = fps;
    }

    // The effect of the slide on screen: transition under the name RenderService uses.
    public TransitionEffect getSlideEffect() {
        return transition;
    }

    public void setSlideEffect(TransitionEffect effect) {
        transition = effect;
    }

    /**
     * Any checked exception, such as a failing asset open, is rethrown unchecked. lookupType
     * becomes 1 (NONE, the lookup loaded here) only after rebuildSlides has returned.
     */
    public SlideshowPlayer(Context context, SlideshowListener listener, ArrayList<String> arrayList) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "mImageList");
            this.context = context;
            this.listener = listener;
            this.imagePaths = arrayList;
            this.transitionType = 1;
            this.previewMode = 1;
            this.playIcon = new SpeedSetting(25.0f, R.drawable.ic_play);
            this.slides = new ArrayList<>();
            this.slideBitmaps = new ArrayList<>();
            this.slideDuration = 1500;
            this.transitionDuration = 1500;
            // The same neutral asset is decoded twice so each side holds its own Bitmap object.
            InputStream openAssetFile = VideoMakerApplication.getAppContext().getAssets().open("lut/NONE.jpg");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openAssetFile, "VideoMakerApplication.ge\u2026ntext().assets.open(path)");
            Bitmap decodeStreamResource = BitmapFactory.decodeStream(openAssetFile);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decodeStreamResource, "decodeStream(inputStream)");
            this.fromLookupBitmap = decodeStreamResource;
            InputStream openAssetFile2 = VideoMakerApplication.getAppContext().getAssets().open("lut/NONE.jpg");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openAssetFile2, "VideoMakerApplication.ge\u2026ntext().assets.open(path)");
            Bitmap decodeStreamResource2 = BitmapFactory.decodeStream(openAssetFile2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decodeStreamResource2, "decodeStream(inputStream)");
            this.toLookupBitmap = decodeStreamResource2;
            this.transition = ThemeProvider.getTransition();
            this.zoomFrom = 1.0f;
            this.zoomTo = 1.0f;
            this.offsetFrom = 1.0f;
            this.offsetTo = 1.0f;
            this.currentSlideId = 1L;
            // rebuildSlides reads imagePaths and slides, so it can only run after they are
            // assigned above.
            rebuildSlides();
            this.lookupType = 1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a square bitmap for imagePath: the cached copy in the temp directory when present,
     * otherwise a freshly composed one that is also saved there as JPEG at quality 100. A missing
     * source yields a 1080 by 1080 black bitmap. The cache name joins the parent folder name and
     * file name with no separator, so DCIM/a.jpg becomes DCIMa.jpg.
     */
    public final Bitmap loadSlideBitmap(String imagePath, Context context) {
        Bitmap createBitmap;
        File file = new File(imagePath);
        if (file.exists()) {
            StringBuilder sb = new StringBuilder();
            File parentFile = file.getParentFile();
            sb.append(parentFile != null ? parentFile.getName() : null);
            sb.append(file.getName());
            String outFileName = sb.toString();
            File tempImageFile = new File(FileUtils.getTempImageDirPath(context) + "/" + outFileName);
            if (tempImageFile.exists()) {
                String absolutePath = tempImageFile.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "tempImageFile.absolutePath");
                createBitmap = BitmapUtils.decodeRotatedBitmap(absolutePath);
            } else {
                Bitmap decodeRotatedBitmap = BitmapUtils.decodeRotatedBitmap(imagePath);
                // The side is 1080 unless both dimensions are smaller, then it is the longer one:
                // an 800 by 600 image gives 800, while a 1200 by 600 image keeps 1080.
                int outSize = 1080;
                if (decodeRotatedBitmap.getWidth() < 1080 && decodeRotatedBitmap.getHeight() < 1080) {
                    outSize = Math.max(decodeRotatedBitmap.getWidth(), decodeRotatedBitmap.getHeight());
                }
                Bitmap bitmap;
                // Type 1 puts a blurred copy, scaled to fill a square 100 px larger than outSize,
                // behind the image scaled to fit outSize; other types use only the filled copy.
                if (this.transitionType == 1) {
                    if (this.previewMode == 1) {
                        bitmap = BitmapUtils.blurBitmap(BitmapUtils.scaleToFill(decodeRotatedBitmap, (float) outSize + 100), 25.0f);
                    } else {
                        bitmap = BitmapUtils.blurBitmap(BitmapUtils.scaleToFill(decodeRotatedBitmap, (float) outSize + 100), 25.0f);
                    }
                    decodeRotatedBitmap = BitmapUtils.scaleToFit(decodeRotatedBitmap, outSize);
                } else {
                    bitmap = BitmapUtils.scaleToFill(decodeRotatedBitmap, outSize);
                }
                createBitmap = Bitmap.createBitmap(outSize, outSize, Bitmap.Config.ARGB_8888);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(outBitmapSi\u2026 Bitmap.Config.ARGB_8888)");
                Canvas canvas = new Canvas(createBitmap);
                // Opaque black first, so any area the layers leave uncovered stays black.
                canvas.drawARGB(255, 0, 0, 0);
                if (bitmap != null) {
                    // Layers are centred; when a layer is larger than the canvas its offset is
                    // negative and the overflow is cropped evenly on both sides.
                    canvas.drawBitmap(bitmap, (outSize - bitmap.getWidth()) / 2.0f, (outSize - bitmap.getHeight()) / 2.0f, null);
                }
                if (this.transitionType == 1 && decodeRotatedBitmap != null) {
                    canvas.drawBitmap(decodeRotatedBitmap, (outSize - decodeRotatedBitmap.getWidth()) / 2.0f, (outSize - decodeRotatedBitmap.getHeight()) / 2.0f, null);
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outFileName, "outFileName");
                File tempDir = new File(FileUtils.getTempImageDirPath(context));
                tempDir.mkdirs();
                File outFile = new File(tempDir, outFileName);
                FileOutputStream fileOutputStream = null;
                try {
                    // A failed write is only printed; the composed bitmap is still returned, and
                    // the next call composes it again.
                    fileOutputStream = new FileOutputStream(outFile);
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                String outPath = outFile.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outPath, "outFile.absolutePath");
            }
        } else {
            // A path with no file on disk gets an all-black 1080 by 1080 placeholder, filled pixel
            // by pixel.
            createBitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)");
            for (int x = 0; x < 1080; x++) {
                int height = 1080;
                for (int y = 0; y < height; y++) {
                    createBitmap.setPixel(x, y, 0xFF000000);
                }
            }
        }
        return createBitmap;
    }

    /**
     * Maps a position to a slide and transition progress. With both durations 1500 the cycle is
     * 3000: position 4000 gives slide 1 at offset 1000, inside the hold, so progress is 0;
     * position 5250 gives offset 2250 and progress (2250 - 1500) / 1500 = 0.5. On an exact
     * multiple such as 3000 the remainder is 0, so the previous currentSlideIndex is kept.
     */
    public final SlideFrame buildFrame(int position) {
        int computedIndex;
        int slideIndex = this.currentSlideIndex;
        int cycleDuration = this.slideDuration + this.transitionDuration;
        int inSlide = 0;
        if (position % cycleDuration > 0) {
            computedIndex = position / (this.slideDuration + this.transitionDuration);
            slideIndex = computedIndex;
        } else {
            computedIndex = 0;
        }
        if (computedIndex == -1) {
            computedIndex = this.slides.size() - 1;
        }
        if (computedIndex != 0) {
            slideIndex = computedIndex;
        }
        // Pulls an index one past the end back to the last slide: position 9100 with three slides
        // gives index 3, shown as slide 2.
        if (slideIndex == this.slides.size()) {
            slideIndex--;
        }
        SlideData slideData = this.slides.get(slideIndex);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(slideData, "mImageSlideDataList[slideIndex]");
        SlideData slide = slideData;
        this.currentSlideIndex = slideIndex;
        int offset = position - (this.slideDuration + this.transitionDuration) * slideIndex;
        if (offset >= 0 && offset <= this.slideDuration) {
            inSlide = 1;
        }
        float progress = 0.0f;
        // The last slide never transitions, so its progress stays 0 for its whole cycle.
        if (inSlide == 0 && slideIndex != this.slides.size() - 1) {
            progress = (float) (offset - this.slideDuration) / this.transitionDuration;
        }
        // Only the upper bound is clamped.
        float clampedProgress = progress >= 1.0f ? 1.0f : progress;
        // Work happens only when the slide id changes: the zoom and offset pairs trade sides and
        // both images are recomposed, so repeated calls within one slide reuse the same bitmaps.
        if (slide.id != this.currentSlideId) {
            float previousZoom = this.zoomFrom;
            this.zoomFrom = this.zoomTo;
            this.zoomTo = previousZoom;
            float previousOffset = this.offsetFrom;
            this.offsetFrom = this.offsetTo;
            this.offsetTo = previousOffset;
            this.fromBitmap = ImageComposer.composeImage(slide.fromImagePath, this.transitionType, this.playIcon, this.frameIndex);
            this.toBitmap = ImageComposer.composeImage(slide.toImagePath, this.transitionType, this.playIcon, this.frameIndex);
            this.currentSlideId = slide.id;
            this.transition = slide.gsTransition;
        }
        return new SlideFrame(this.transition, slideIndex, this.fromBitmap, this.toBitmap, this.fromLookupBitmap, this.toLookupBitmap, clampedProgress, this.currentSlideId, this.zoomFrom, this.zoomTo);
    }

    /**
     * Every slide, the last included, counts a full hold plus transition: three slides at 1500 +
     * 1500 give 9000.
     */
    public final int getTotalDuration() {
        return (this.slideDuration + this.transitionDuration) * this.slides.size();
    }

    /**
     * Pairs each image with the next and the last with itself, so paths A, B, C give A to B, B to
     * C and C to C. Each slide takes its effect from ThemeProvider. With no paths, slides stays
     * empty and currentSlideId and transition keep their previous values.
     */
    public final void rebuildSlides() {
        this.slides.clear();
        if (this.imagePaths.size() > 0) {
            int size = this.imagePaths.size();
            for (int i = 0; i < size; i++) {
                String nextPath = i < this.imagePaths.size() - 1 ? this.imagePaths.get(i + 1) : this.imagePaths.get(this.imagePaths.size() - 1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nextPath, "if (index < mImageList.s\u2026ze - 1]\n                }");
                ArrayList<SlideData> slideList = this.slides;
                TransitionEffect transitionEffect = ThemeProvider.getTransition();
                long generateViewId = System.currentTimeMillis() + View.generateViewId();
                String currentPath = this.imagePaths.get(i);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentPath, "mImageList[index]");
                slideList.add(new SlideData(transitionEffect, generateViewId, currentPath, nextPath, 0, 16));
            }
            SlideData slideData = this.slides.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(slideData, "mImageSlideDataList[0]");
            this.currentSlideId = slideData.id;
            this.transition = this.slides.get(0).gsTransition;
        }
    }

    /**
     * Later loadSlideBitmap calls and slide changes in buildFrame use the new type; bitmaps
     * already composed are not redone.
     */
    public final void setTransitionType(int type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.transitionType = type;
        PreloadSlide preloadSlide = this.playbackController;
        if (preloadSlide != null) {
            preloadSlide.sampleSize = type;
        }
    }

    // Rethrows checked exceptions (e.g. from asset access) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * SlideshowPlayerCallback calls onSlideChanged when loading starts and onPlaybackFinished when
     * all loading has ended.
     */
    public interface SlideshowListener {

        void onPlaybackFinished();

        void onSlideChanged();
    }
}

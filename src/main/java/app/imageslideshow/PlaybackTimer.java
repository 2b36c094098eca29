/*
 * Drives slideshow playback on a 20 ms tick. Each tick while the activity is playing advances
 * currentPosition by 20 ms, then either stops at the end or builds the SlideFrame for the new time
 * and hands it to the renderer's frame listener. The same tick then shows or hides stickers whose
 * time ranges contain the position and moves the crop time view's marker. The slide index, alpha,
 * bitmap window and zoom values live on the shared SlideshowPlayer, which ImageVideoTask also
 * writes when it handles a seek.
 */
package app.imageslideshow;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;


import app.binding.ImageVideoMakerBinding;
import app.registry.CropRange;
import app.registry.ItemRegistry;
import app.registry.StickerItem;
import app.renderer.ImageGLView;
import app.renderer.ImageSlideRenderer;
import app.sticker.Sticker;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.custom_view.CropVideoTimeView;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;
import com.beldarex.videomaker.ui.video_maker_2.ImageVideoMakerActivity;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import slideshow.SlideData;
import slideshow.SlideFrame;
import slideshow.SlideFrameListener;
import slideshow.SlideshowPlayer;

public final class PlaybackTimer extends CountDownTimer {

    /**
     * Every value read and written in onTick belongs to this activity or its slideshow; the timer
     * keeps no state of its own.
     */
    public final ImageVideoMakerActivity activity;

    public void onFinish() {
        // Restarting on finish keeps the timer running past its 2,000,000 ms length until cancel()
        // is called.
        start();
    }

    public void onTick(long millisUntilFinished) {
        ImageVideoMakerActivity a1 = activity;
        // When not playing, the tick does nothing, including the sticker and progress updates.
        if (a1.playing) {
            // The step matches the 20 ms interval passed to the constructor.
            a1.currentPosition += 20;
            SlideshowPlayer slideShow = a1.slideShowData;
            int maxDuration = slideShow != null ? slideShow.getTotalDuration() : -1;
            // The end check runs after the step: with a total of 9000 ms, position 8980 becomes
            // 9000 and playback pauses with the controller showing the total. Without a slideshow
            // the total is -1, so any non-negative position ends playback.
            if (a1.currentPosition >= maxDuration) {
                a1 = activity;
                a1.pausePlayback2();
                slideShow = a1.slideShowData;
                ((ImageVideoMakerBinding) a1.getBinding()).videoControllerView.setCurrentDuration(slideShow != null ? slideShow.getTotalDuration() : 0);
                // restartPending marks that playback reached the end; the sticker and progress
                // sections below still run on this tick.
                activity.restartPending = true;
            } else {
                SlideFrame slideFrame = null;
                a1 = activity;
                slideShow = a1.slideShowData;
                if (slideShow != null) {
                    int currentTime = a1.currentPosition;
                    int index = slideShow.currentSlideIndex;
                    // Same period formula as the seek path, but a result of 0 is replaced by the
                    // stored currentSlideIndex. With slideDuration 3000 and transitionDuration
                    // 500, time 3520 gives index 1 and timeSlice 20.
                    int slideIndex = currentTime % (slideShow.slideDuration + slideShow.transitionDuration) > 0 ? currentTime / (slideShow.slideDuration + slideShow.transitionDuration) : 0;
                    if (slideIndex == -1) {
                        slideIndex = slideShow.slides.size() - 1;
                    }
                    if (slideIndex == 0) {
                        slideIndex = index;
                    }
                    SlideData imageSlideData = (SlideData) slideShow.slides.get(slideIndex);
                    Intrinsics.checkNotNullExpressionValue(imageSlideData, "mImageSlideDataList[slideIndex]");
                    slideShow.currentSlideIndex = slideIndex;
                    int timeSlice = currentTime - (slideShow.slideDuration + slideShow.transitionDuration) * slideIndex;
                    // Alpha follows the same rule as the seek path: 0 while the slide is shown
                    // alone or on the last slide, otherwise the elapsed share of the transition,
                    // capped at 1.
                    boolean shouldStay = timeSlice >= 0 && timeSlice <= slideShow.slideDuration;
                    float intAlpha = 0.0f;
                    if (!shouldStay && slideIndex != slideShow.slides.size() - 1) {
                        intAlpha = (float) (timeSlice - slideShow.slideDuration) / ((float) slideShow.transitionDuration);
                    }
                    if (intAlpha >= 1.0f) {
                        intAlpha = 1.0f;
                    }
                    // The block below runs once per slide change, detected by the slide id rather
                    // than the index.
                    if (imageSlideData.id != slideShow.currentSlideId) {
                        if (imageSlideData.id != slideShow.currentSlideId) {
                            // Zoom and offset start and end values are exchanged on each change,
                            // so consecutive slides get them in alternating order.
                            float zoomFromLocal = slideShow.zoomFrom;
                            slideShow.zoomFrom = slideShow.zoomTo;
                            slideShow.zoomTo = zoomFromLocal;
                            zoomFromLocal = slideShow.offsetFrom;
                            slideShow.offsetFrom = slideShow.offsetTo;
                            slideShow.offsetTo = zoomFromLocal;
                        }
                        // slideBitmaps acts as a window. From 3 entries the oldest is recycled and
                        // dropped, leaving from at 0 and to at 1. On the last image both ends use
                        // 1. Below 2 entries both are nulled and no frame is drawn.
                        // The preloader adds to slideBitmaps on its own thread, under the same lock.
                        synchronized (slideShow.slideBitmaps) {
                            if (slideShow.slideBitmaps.size() >= 2) {
                                if (slideShow.slideBitmaps.size() >= 3) {
                                    Bitmap curBitmap = (Bitmap) slideShow.slideBitmaps.get(0);
                                    Intrinsics.checkNotNullExpressionValue(curBitmap, "mListBitmap[0]");
                                    Bitmap bmp = curBitmap;
                                    if (!bmp.isRecycled()) {
                                        bmp.recycle();
                                    }
                                    slideShow.slideBitmaps.remove(0);
                                }
                                if (slideIndex == slideShow.imagePaths.size() - 1) {
                                    slideShow.fromBitmap = slideShow.slideBitmaps.get(1);
                                    slideShow.toBitmap = slideShow.slideBitmaps.get(1);
                                } else {
                                    slideShow.fromBitmap = slideShow.slideBitmaps.get(0);
                                    slideShow.toBitmap = slideShow.slideBitmaps.get(1);
                                }
                            } else {
                                slideShow.fromBitmap = null;
                                slideShow.toBitmap = null;
                            }
                        }
                        // The id and transition are stored after the bitmaps, so later ticks on
                        // the same slide skip the block.
                        slideShow.currentSlideId = imageSlideData.id;
                        slideShow.transition = imageSlideData.gsTransition;
                    }
                    // With fewer than two cached bitmaps the ends are null and no frame is built,
                    // so the controller and renderer are not updated on this tick.
                    if (!(slideShow.fromBitmap == null || slideShow.toBitmap == null)) {
                        slideFrame = new SlideFrame(slideShow.transition, slideIndex, slideShow.fromBitmap, slideShow.toBitmap, slideShow.fromLookupBitmap, slideShow.toLookupBitmap, intAlpha, slideShow.currentSlideId, slideShow.zoomFrom, slideShow.zoomTo);
                    }
                }
                if (slideFrame != null) {
                    a1 = activity;
                    ((ImageVideoMakerBinding) a1.getBinding()).videoControllerView.setCurrentDuration(a1.currentPosition);
                    // Clearing and setting the transition happen only when the frame's timestamp
                    // differs from the last one recorded; the frame itself reaches the listener on
                    // every tick that builds one.
                    if (slideFrame.timestamp != a1.lastTimeMillis) {
                        ImageSlideRenderer renderer = a1.slideRenderer;
                        if (renderer != null) {
                            renderer.clear();
                            a1.lastTimeMillis = slideFrame.timestamp;
                            ImageGLView glView = a1.imageGLView;
                            if (glView != null) {
                                glView.setTransition(slideFrame.gsTransition);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageGLView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                            throw null;
                        }
                    }
                    ImageSlideRenderer imageSlideRenderer = a1.slideRenderer;
                    if (imageSlideRenderer != null) {
                        SlideFrameListener slideFrameListener = imageSlideRenderer.frameListener;
                        if (slideFrameListener != null) {
                            // false is passed as the second argument, as in the seek path.
                            slideFrameListener.onFrame(slideFrame, false);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                        throw null;
                    }
                }
            }
            int currentPos = activity.currentPosition;
            // ItemRegistry is created lazily with double-checked locking on its class; the same
            // block is repeated before each use.
            if (ItemRegistry.instance == null) {
                synchronized (ItemRegistry.class) {
                    if (ItemRegistry.instance == null) {
                        ItemRegistry.instance = new ItemRegistry();
                    }
                }
            }
            ItemRegistry registry = ItemRegistry.instance;
            boolean isEmpty = registry != null && registry.count() == 0;
            if (!isEmpty) {
                if (ItemRegistry.instance == null) {
                    synchronized (ItemRegistry.class) {
                        if (ItemRegistry.instance == null) {
                            ItemRegistry.instance = new ItemRegistry();
                        }
                    }
                }
                ItemRegistry currentRegistry = ItemRegistry.instance;
                ArrayList<CropRange> stickerList = currentRegistry != null ? currentRegistry.items : null;
                if (stickerList != null) {
                    boolean shouldInvalidate = false;
                    ArrayList<CropRange> stickerListToDelete = new ArrayList<>();
                    int i = 0;
                    // The loop pairs registry item i with sticker i in the sticker view by
                    // position; an item with no sticker at that index is collected for removal.
                    int qtyStickers = stickerList.size();
                    while (true) {
                        if (i >= qtyStickers) {
                            break;
                        }
                        Object next = stickerList.get(i);
                        Intrinsics.checkNotNullExpressionValue(next, "stickerList[i]");
                        CropRange sliceItem = (CropRange) next;
                        StickerView stickerView = ((ImageVideoMakerBinding) activity.getBinding()).stickerView;
                        Objects.requireNonNull(stickerView);
                        Sticker sticker;
                        // Index bounds are checked before get, so a shorter sticker list yields
                        // null instead of an exception.
                        if (i >= 0 && stickerView.stickers.size() != 0 && i < stickerView.stickers.size()) {
                            sticker = stickerView.stickers.get(i);
                        } else {
                            sticker = null;
                        }
                        if (sticker == null) {
                            stickerListToDelete.add(sliceItem);
                        } else {
                            // The visible range includes the start and excludes the end: with
                            // toStart 1000 and toEnd 3000, positions 1000 to 2980 show the sticker
                            // and 3000 hides it.
                            if (sliceItem.toStart <= currentPos && sliceItem.toEnd > currentPos) {
                                // Stickers already at 255, or already at 0 in the hide branch, are
                                // skipped, so shouldInvalidate and the interactive checks run only
                                // on a change.
                                if (sticker.getAlpha() == 255) {
                                    i++;
                                    continue;
                                }
                                // Showing restores the sticker's maximum alpha and uses its
                                // background alpha for the border.
                                sticker.setAlpha(sticker.getMaxAlpha());
                                sticker.setBorderAlpha(sticker.getBackgroundAlpha());
                                // In tool modes 7 and 8 the sticker selected in the matching
                                // picker, whose id equals this index, is made interactive when it
                                // appears; other modes leave interactivity alone.
                                if (activity.toolMode == 7) {
                                    StickerItem stItem = (StickerItem) activity.stickerSelector.selectedItem;
                                    if ((stItem != null ? stItem.id : -1) == i && !((ImageVideoMakerBinding) activity.getBinding()).stickerView.interactive) {
                                        activity.setStickerInteractive(true);
                                    }
                                }
                                if (activity.toolMode == 8) {
                                    StickerItem stItem = (StickerItem) activity.stickerController.selectedItem;
                                    if ((stItem != null ? stItem.id : -1) == i && !((ImageVideoMakerBinding) activity.getBinding()).stickerView.interactive) {
                                        activity.setStickerInteractive(true);
                                    }
                                }
                            } else {
                                if (sticker.getAlpha() == 0) {
                                    i++;
                                    continue;
                                }
                                sticker.setAlpha(0);
                                sticker.setBorderAlpha(0);
                                // Mirror of the show branch: in modes 7 and 8 the selected sticker
                                // loses interactivity when hidden.
                                if (activity.toolMode == 7) {
                                    StickerItem stItem = (StickerItem) activity.stickerSelector.selectedItem;
                                    if ((stItem != null ? stItem.id : -1) == i && ((ImageVideoMakerBinding) activity.getBinding()).stickerView.interactive) {
                                        activity.setStickerInteractive(false);
                                    }
                                }
                                if (activity.toolMode == 8) {
                                    StickerItem stitem = (StickerItem) activity.stickerController.selectedItem;
                                    if ((stitem != null ? stitem.id : -1) == i && ((ImageVideoMakerBinding) activity.getBinding()).stickerView.interactive) {
                                        activity.setStickerInteractive(false);
                                    }
                                }
                            }
                            shouldInvalidate = true;
                        }
                        i++;
                    }
                    // Removal happens after the loop because stickerList is the registry's own
                    // list and is read by index above.
                    if (stickerListToDelete.size() > 0) {
                        if (ItemRegistry.instance == null) {
                            synchronized (ItemRegistry.class) {
                                if (ItemRegistry.instance == null) {
                                    ItemRegistry.instance = new ItemRegistry();
                                }
                            }
                        }
                        ItemRegistry registryToClean = ItemRegistry.instance;
                        if (registryToClean != null) {
                            // removeAll with a set drops every registry item equal to a collected
                            // one.
                            registryToClean.items.removeAll(kotlin.collections.CollectionsKt.toSet(stickerListToDelete));
                        }
                    }
                    // The sticker view redraws only if at least one alpha changed on this tick.
                    if (shouldInvalidate) {
                        ((ImageVideoMakerBinding) activity.getBinding()).stickerView.invalidate();
                    }
                }
            }
            a1 = activity;
            SlideshowPlayer slideShow4 = a1.slideShowData;
            int totalSliceDuration = slideShow4 != null ? slideShow4.getTotalDuration() : -1;
            // Progress is the played fraction, scaled to 0..100 for the crop view: 4500 of 9000 ms
            // gives 50.
            if (totalSliceDuration != -1) {
                float progress = (((float) a1.currentPosition) * 1.0f) / ((float) totalSliceDuration);
                try {
                    if (activity.toolMode == 7) {
                        // The crop view is looked up in the last child of toolsAction; tool mode 7
                        // uses cropTimeView and mode 8 cropTimeViewInText.
                        View lastLayout = ((ImageVideoMakerBinding) activity.getBinding()).toolsAction.getChildAt(((ImageVideoMakerBinding) activity.getBinding()).toolsAction.getChildCount() - 1);
                        if (lastLayout != null) {
                            CropVideoTimeView cropTextView = (CropVideoTimeView) lastLayout.findViewById(R.id.cropTimeView);
                            if (cropTextView != null) {
                                cropTextView.setCurrentProgress(progress * 100);
                            }
                        }
                    }
                    if (activity.toolMode == 8) {
                        View lastLayout = ((ImageVideoMakerBinding) activity.getBinding()).toolsAction.getChildAt(((ImageVideoMakerBinding) activity.getBinding()).toolsAction.getChildCount() - 1);
                        if (lastLayout != null) {
                            CropVideoTimeView cropTextView = (CropVideoTimeView) lastLayout.findViewById(R.id.cropTimeViewInText);
                            if (cropTextView != null) {
                                cropTextView.setCurrentProgress(progress * 100);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the cast is printed and the tick ends
                    // normally.
                    e.printStackTrace();
                }
            }
        }
    }

    public PlaybackTimer(ImageVideoMakerActivity activity) {
        // Creating the timer does not start it; callers must call start().
        super(2000000L, 20L);
        this.activity = activity;
    }
}

package com.beldarex.videomaker.ui.video_maker_2;

import static com.beldarex.videomaker.Screens.idle;
import static com.beldarex.videomaker.Screens.next;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.createVideoPicker;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.photos;
import static com.beldarex.videomaker.ui.pick_media.PickMediaTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.slideshow.sort.SortImageFragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the slideshow editor, from the picked photos through the sort screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowEditorTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void pickedPhotosAreSortedThenOpenTheEditor() throws Exception {
        List<String> photos = photos(dir.getRoot(), "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.jpg");
        SelectMediaActivity picker = createVideoPicker();
        for (int i = 0; i < 3; i++) tap(picker.mBinding.rvImages, i);
        picker.mBinding.startButton.performClick();
        idle();
        SortImageFragment sort = (SortImageFragment) picker.getSupportFragmentManager().findFragmentById(R.id.main_container);
        sort.mSortAdapter.onItemMove(0, 2);
        Toolbar toolbar = sort.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.itemSort, 0);
        idle();

        ImageVideoMakerActivity editor = (ImageVideoMakerActivity) next(picker);
        assertEquals(Arrays.asList(photos.get(1), photos.get(2), photos.get(0)), editor.imagePaths);
        waitFor(() -> editor.slideShowData != null);
        assertEquals(3, editor.slideShowData.slides.size());
    }
}

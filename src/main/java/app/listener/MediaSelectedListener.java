/*
 * Serves two callbacks with one stored object, which each callback casts to its own type. As an
 * activity-result callback it reads the picked images of a SelectMediaActivity and opens a
 * SortImageFragment with their paths. As the GL view's result-bitmap callback it hands the bitmap
 * of a PhotoEditorFragment to savePhoto, or clears the fragment's pending flag when there is none.
 * An instance is meant for one role only.
 */
package app.listener;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.ui.PhotoEditorFragment;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;
import model.FilePath;
import app.slideshow.sort.SortImageFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public final class MediaSelectedListener implements ImageGLSurfaceView.QueryResultBitmapCallback, ActivityResultCallback<ActivityResult> {
    /**
     * Holds either a SelectMediaActivity or a PhotoEditorFragment; calling the callback of the
     * other role throws ClassCastException.
     */
    public final Object activity;

    public MediaSelectedListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SelectMediaActivity mediaActivity = (SelectMediaActivity) activity;
        // When the activity is no longer alive the result is dropped and no fragment is shown.
        if (mediaActivity.isActivityAlive()) {
            List<String> images = new ArrayList<>();
            // Paths are collected in the order of the picked strip.
            Iterator<FilePath> iterator = mediaActivity.getPickedImageAdapter().items.iterator();
            while (iterator.hasNext()) {
                images.add(iterator.next().path);
            }
            Bundle bundle = new Bundle();
            // The list was created as an ArrayList above, so this cast holds; the sort fragment
            // reads the paths back under this key.
            bundle.putStringArrayList("com.beldarex.video.photoslideshow.videomaker.extra_list_image", (ArrayList<String>) images);
            Fragment fragment = new SortImageFragment();
            fragment.setArguments(bundle);
            // The sort screen replaces what is in main_container through the activity's own
            // showFragment.
            mediaActivity.showFragment(fragment, R.id.main_container);
        }
    }

    @Override
    public void get(Bitmap bitmap) {
        // activity is the PhotoEditorFragment whose save asked the GL view for its result.
        PhotoEditorFragment fragment = (PhotoEditorFragment) activity;
        // Without a result there is nothing to save, and the save may be asked for again.
        if (bitmap == null) {
            fragment.hasPendingState = false;
            return;
        }
        // A non-null result goes straight to savePhoto with the fragment, and hasPendingState is
        // left as it is here.
        SavePhotoCoroutineKt.savePhoto(bitmap, fragment);
    }
}

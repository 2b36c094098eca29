package app.callbacks;

import androidx.lifecycle.Observer;

import com.elvalia.croppylib.state.CropFragmentViewState;
import com.elvalia.croppylib.ui.ImageCropFragment;

/**
 * The role taken out of app.callbacks.ListenerAdapter: its onChanged(), a LiveData observer that
 * hands the crop screen's view state to the crop library's ImageCropFragment. The crop library
 * module (com.elvalia.croppylib: ImageCropFragment and CropFragmentViewState; only its util files
 * are in the tree) is not served, so it stays out of the build (see README.md).
 */
public final class ListenerAdapterCropObserver implements Observer {

    public final int type;

    public final Object target;

    public ListenerAdapterCropObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onChanged(Object obj) {
        ImageCropFragment.v((ImageCropFragment) this.target, (CropFragmentViewState) obj);
    }
}

package app.callbacks;

import com.elvalia.croppylib.main.CropRequest;
import com.elvalia.croppylib.main.CroppyActivityViewModel;

/**
 * The role taken out of app.callbacks.DeferredAction: its run(), an action (hd.a_2, an obfuscated
 * name) that starts the crop library's CroppyActivityViewModel on a CropRequest. The crop library
 * module (com.elvalia.croppylib: only its util files are in the tree) is not served, and no served
 * library has hd.a_2, so it stays out of the build (see README.md).
 */
public final class DeferredActionCropRequest implements hd.a_2 {

    public final Object first;

    public final Object second;

    public DeferredActionCropRequest(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void run() {
        CroppyActivityViewModel.a((CroppyActivityViewModel) this.first, (CropRequest) this.second);
    }
}

package app.billing;

import com.elvalia.croppylib.ui.ImageCropViewModel;
import com.elvalia.croppylib.util.bitmap.ResizedBitmap;

/**
 * The role taken out of app.billing.HomeCallbacks: its a(), which hands a resized bitmap to the
 * crop library's ImageCropViewModel through the consumer interface hd.b_2. The crop library module
 * (com.elvalia.croppylib: only its util files are in the tree) is not served, and hd.b_2 is an
 * obfuscated name no served library has, so it stays out of the build (see README.md).
 */
public final class HomeCallbacksCropObserver implements hd.b_2 {
    public final Object target;

    public HomeCallbacksCropObserver(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        ImageCropViewModel.a((ImageCropViewModel) this.target, (ResizedBitmap) obj);
    }
}

package music;

import androidx.lifecycle.t_2;

import com.elvalia.croppylib.ui.ImageCropFragment;

import app.function.Function1;

/**
 * The role taken out of music.CallbackAdapter: its f(), a LiveData observer
 * (androidx.lifecycle.t_2, an obfuscated name) that hands a value to the crop library's
 * ImageCropFragment. The crop library module (com.elvalia.croppylib: only its util files are in
 * the tree) is not served, so it stays out of the build (see README.md).
 */
public final class CallbackAdapterCropObserver implements t_2 {
    public final Object target;

    public CallbackAdapterCropObserver(Object obj) {
        this.target = obj;
    }


    @Override
    public void f(Object obj) {
        ImageCropFragment.w((Function1) this.target, obj);
    }
}

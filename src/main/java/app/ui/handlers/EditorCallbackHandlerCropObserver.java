package app.ui.handlers;

import android.net.Uri;

import androidx.lifecycle.t_2;

import com.elvalia.croppylib.main.CroppyActivity;

/**
 * The role taken out of app.ui.handlers.EditorCallbackHandler (beside the two in
 * app/transport/ChainCallback.java): its f(), a LiveData observer (androidx.lifecycle.t_2, an
 * obfuscated name) that hands a picked Uri to the crop library's CroppyActivity. The crop library
 * module (com.elvalia.croppylib: only its util files are in the tree) is not served, so it stays
 * out of the build (see README.md).
 */
public  final class EditorCallbackHandlerCropObserver implements t_2 {
    public final Object owner;


    public EditorCallbackHandlerCropObserver(Object owner){
        this.owner = owner;
    }

    @Override
    public final void f(Object obj) {
        CroppyActivity context =(CroppyActivity)this.owner;
        Uri photoManipulator = (Uri)obj;
        CroppyActivity.f(context,photoManipulator);
    }
}

package app.ui.pick;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;

import kotlin.Unit;

// returns the picked images and the insert position to the caller and finishes the activity
public final class FinishWithPicksLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;
    public final ArrayList<String> pickedImages;

    public FinishWithPicksLambda(SelectMediaActivity activity, ArrayList<String> pickedImages) {
        super(1);
        this.activity = activity;
        this.pickedImages = pickedImages;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        // -1 is Activity.RESULT_OK. The result carries the picked paths and index.
        // setResult must come before finish so the caller receives the result.
        Intent putExtra = new Intent().putStringArrayListExtra("extra_image_picked_list", pickedImages).putExtra("extra_position_add_image_picked_list", activity.index);
        activity.setResult(-1, putExtra);
        activity.finish();
        return Unit.INSTANCE;
    }
}

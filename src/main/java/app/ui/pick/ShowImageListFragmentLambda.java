/*
 * A Function1 that shows SortImageFragment in main_container, passing the stored image list in its
 * arguments. The Boolean argument is unboxed and ignored.
 */
package app.ui.pick;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import app.slideshow.sort.SortImageFragment;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.pick_media.SelectMediaActivity;

import java.util.ArrayList;

import kotlin.Unit;

// shows the sort fragment for the picked images
public final class ShowImageListFragmentLambda extends Lambda implements Function1 {
    public final SelectMediaActivity activity;
    public final ArrayList<String> images;

    public ShowImageListFragmentLambda(SelectMediaActivity activity, ArrayList<String> images) {
        super(1);
        this.activity = activity;
        this.images = images;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        SelectMediaActivity selectMediaActivity = activity;
        ArrayList<String> list = images;
        // A null list fails here with NullPointerException before any fragment is created.
        Intrinsics.checkNotNullParameter(list, "list");
        Bundle bundle = new Bundle();
        // The receiving fragment must read the list under exactly this fully qualified key.
        bundle.putStringArrayList("com.beldarex.video.photoslideshow.videomaker.extra_list_image", list);
        SortImageFragment fragment = new SortImageFragment();
        fragment.setArguments(bundle);
        selectMediaActivity.showFragment(fragment, R.id.main_container);
        return Unit.INSTANCE;
    }
}

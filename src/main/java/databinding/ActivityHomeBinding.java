/*
 * Binds the activity_home layout. inflate inflates the layout without a parent and hands it to
 * bind. bind looks up ten child IDs in the array's order and builds the binding by index from that
 * order. Adding or reordering a view therefore means changing the array and the indexed casts
 * together. An ID not found under the root makes bind throw NullPointerException naming that
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of activity_home: the toolbar, the six tools and the native ad block. */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * The layout's root view itself; bind casts it to FrameLayout rather than looking it up.
     */
    public final FrameLayout root;
    public final Toolbar toolbar1;
    public final ImageView imageDefault;
    public final ShimmerFrameLayout layoutLoadingAd;
    public final FrameLayout layoutAdNative;
    /**
     * The six tool entries are typed as plain View, so the layout may use any view class for them.
     */
    public final View imageCreateVideo;
    public final View imagePhotoEditor;
    public final View imageTrimVideo;
    public final View imageAddMusic;
    public final View imageStudio;
    public final View imageJoin;

    private ActivityHomeBinding(FrameLayout root, Toolbar toolbar1, ImageView imageDefault,
            ShimmerFrameLayout layoutLoadingAd, FrameLayout layoutAdNative, View imageCreateVideo,
            View imagePhotoEditor, View imageTrimVideo, View imageAddMusic, View imageStudio, View imageJoin) {
        this.root = root;
        this.toolbar1 = toolbar1;
        this.imageDefault = imageDefault;
        this.layoutLoadingAd = layoutLoadingAd;
        this.layoutAdNative = layoutAdNative;
        this.imageCreateVideo = imageCreateVideo;
        this.imagePhotoEditor = imagePhotoEditor;
        this.imageTrimVideo = imageTrimVideo;
        this.imageAddMusic = imageAddMusic;
        this.imageStudio = imageStudio;
        this.imageJoin = imageJoin;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout parameters are not resolved against a container.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    public static ActivityHomeBinding bind(View rootView) {
        int[] ids = {R.id.toolbar1, R.id.imageDefault, R.id.layoutLoadingAd, R.id.layout_ad_native,
                R.id.imageCreateVideo, R.id.imagePhotoEditor, R.id.imageTrimVideo, R.id.imageAddMusic,
                R.id.imageStudio, R.id.imageJoin};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the descendants of rootView for each ID in turn.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The resource name gives the message a readable ID instead of a number.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Index 3 holds layout_ad_native, cast to FrameLayout; a different view class there would
        // throw ClassCastException.
        return new ActivityHomeBinding((FrameLayout) rootView, (Toolbar) views[0], (ImageView) views[1],
                (ShimmerFrameLayout) views[2], (FrameLayout) views[3], views[4], views[5], views[6],
                views[7], views[8], views[9]);
    }
}

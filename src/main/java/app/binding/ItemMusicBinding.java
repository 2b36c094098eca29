/*
 * Binds one music row. inflate creates item_music unattached, adds it to a parent on request, and
 * passes the root to bind. bind resolves seven child views by id in a fixed order. A binding is
 * returned only when all seven exist; the first absent view ends bind with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.video.photoslideshow.videomaker.R;

/**
 * Binding of item_music: one track row.
 */
public final class ItemMusicBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imageDownload;

    public final ImageView imageLicense;

    public final ImageView ivThumb;

    public final TextView musicDuration;

    public final TextView musicTitle;

    public final ProgressBar progressBarDownload;

    public final RelativeLayout viewDownload;

    public ItemMusicBinding(LinearLayout rootView, ImageView imageDownload, ImageView imageLicense, ImageView ivThumb, TextView musicDuration, TextView musicTitle, ProgressBar progressBarDownload, RelativeLayout viewDownload) {
        this.rootView = rootView;
        this.imageDownload = imageDownload;
        this.imageLicense = imageLicense;
        this.ivThumb = ivThumb;
        this.musicDuration = musicDuration;
        this.musicTitle = musicTitle;
        this.progressBarDownload = progressBarDownload;
        this.viewDownload = viewDownload;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. With a null parent the inflater creates no layout params,
     * so the root's layout_ attributes are not applied until the row is added with params of its
     * own.
     */
    public static ItemMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView rather than the inflater, so the parent still
        // supplies layout params. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; the first one missing is named in the exception. */
    public static ItemMusicBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding that view's id, and
        // the code after the block reports it. The return inside is reached only when all seven
        // views are found. Lookups stop at the first miss, so if music_duration and viewDownload
        // are both absent, the message names music_duration.
        missingId: {
            id = R.id.imageDownload;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so an id carried by the root never satisfies these lookups.
            ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
            if (imageDownload == null) {
                break missingId;
            }
            id = R.id.imageLicense;
            ImageView imageLicense = ViewBindings.findChildViewById(rootView, id);
            if (imageLicense == null) {
                break missingId;
            }
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }
            id = R.id.music_duration;
            TextView musicDuration = ViewBindings.findChildViewById(rootView, id);
            if (musicDuration == null) {
                break missingId;
            }
            id = R.id.music_title;
            TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
            if (musicTitle == null) {
                break missingId;
            }
            id = R.id.progressBarDownload;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }
            id = R.id.viewDownload;
            RelativeLayout viewDownload = ViewBindings.findChildViewById(rootView, id);
            if (viewDownload == null) {
                break missingId;
            }
            // The LinearLayout cast comes last, so a wrong root type fails with ClassCastException
            // only after every child has been found.
            return new ItemMusicBinding((LinearLayout) rootView, imageDownload, imageLicense, ivThumb, musicDuration, musicTitle, progressBarDownload, viewDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

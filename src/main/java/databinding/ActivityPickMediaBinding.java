/*
 * Binds activity_pick_media. The one-argument inflate inflates with no parent. The three-argument
 * inflate uses parent for the root's layout parameters and adds the root to parent only when
 * attachToParent is set. Both end in bind, which looks up fourteen views one by one and uses
 * rootView itself, cast to ConstraintLayout, as the root. Before each lookup, id is set to the ID
 * being sought, so a failed lookup breaks out of the labelled block with id naming the missing
 * view. bind then throws NullPointerException with that resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;

/** Binding of activity_pick_media (SelectMediaActivity). */
public final class ActivityPickMediaBinding implements ViewBinding {
    /**
     * The root, taken from rootView rather than looked up.
     */
    public final ConstraintLayout mainContainerAll;
    public final ImageView ivExit;
    public final LinearLayout layoutShowFolder;
    public final TextView tvAlbumName;
    public final ImageView arrowIcon;
    public final RecyclerView rvImages;
    public final LinearLayout layoutNoData;
    public final ProgressBar progressBar;
    public final RecyclerView rvFolder;
    public final LinearLayout viewSelected;
    public final TextView numberMediaPicked;
    public final TextView startButton;
    public final RecyclerView mediaPickedListView;
    public final FrameLayout layoutBannerAd;
    public final TextView textAdLoading;

    private ActivityPickMediaBinding(ConstraintLayout mainContainerAll, ImageView ivExit,
            LinearLayout layoutShowFolder, TextView tvAlbumName, ImageView arrowIcon, RecyclerView rvImages,
            LinearLayout layoutNoData, ProgressBar progressBar, RecyclerView rvFolder,
            LinearLayout viewSelected, TextView numberMediaPicked, TextView startButton,
            RecyclerView mediaPickedListView, FrameLayout layoutBannerAd, TextView textAdLoading) {
        this.mainContainerAll = mainContainerAll;
        this.ivExit = ivExit;
        this.layoutShowFolder = layoutShowFolder;
        this.tvAlbumName = tvAlbumName;
        this.arrowIcon = arrowIcon;
        this.rvImages = rvImages;
        this.layoutNoData = layoutNoData;
        this.progressBar = progressBar;
        this.rvFolder = rvFolder;
        this.viewSelected = viewSelected;
        this.numberMediaPicked = numberMediaPicked;
        this.startButton = startButton;
        this.mediaPickedListView = mediaPickedListView;
        this.layoutBannerAd = layoutBannerAd;
        this.textAdLoading = textAdLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return mainContainerAll;
    }

    public static ActivityPickMediaBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the addView branch is not reached.
        return inflate(inflater, null, false);
    }

    public static ActivityPickMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here leaves the attaching to the branch below, and bind runs on the
        // inflated root either way.
        View root = inflater.inflate(R.layout.activity_pick_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPickMediaBinding bind(View rootView) {
        int id;
        // A break out of this block skips the return and reaches the throw below with id still
        // naming the failed lookup.
        missingId: {
            // id is set before each lookup so the error reports the view that was not found.
            id = R.id.iv_exit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) break missingId;
            id = R.id.layout_show_folder;
            LinearLayout layoutShowFolder = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowFolder == null) break missingId;
            id = R.id.tv_album_name;
            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) break missingId;
            id = R.id.arrow_icon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) break missingId;
            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) break missingId;
            id = R.id.layout_no_data;
            LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoData == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.rv_folder;
            RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
            if (rvFolder == null) break missingId;
            id = R.id.view_selected;
            LinearLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) break missingId;
            id = R.id.number_media_picked;
            TextView numberMediaPicked = ViewBindings.findChildViewById(rootView, id);
            if (numberMediaPicked == null) break missingId;
            id = R.id.start_button;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) break missingId;
            id = R.id.media_picked_list_view;
            RecyclerView mediaPickedListView = ViewBindings.findChildViewById(rootView, id);
            if (mediaPickedListView == null) break missingId;
            id = R.id.layout_banner_ad;
            FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerAd == null) break missingId;
            id = R.id.text_ad_loading;
            TextView textAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (textAdLoading == null) break missingId;
            // Reached only when all fourteen lookups succeed; the root must be a ConstraintLayout
            // for the cast to succeed.
            return new ActivityPickMediaBinding((ConstraintLayout) rootView, ivExit, layoutShowFolder,
                    tvAlbumName, arrowIcon, rvImages, layoutNoData, progressBar, rvFolder, viewSelected,
                    numberMediaPicked, startButton, mediaPickedListView, layoutBannerAd, textAdLoading);
        }
        // Turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

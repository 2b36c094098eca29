/*
 * Holds typed references to the photo editor screen's root and its thirteen child views, including
 * an ImageGLSurfaceView, a sticker overlay and an adjust panel with a seek bar. inflate creates
 * the tree, and bind resolves every child by id inside a labelled block. Each null lookup breaks
 * out of the block to a single throw, so only a fully resolved set of views reaches the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Binding of fragment_photo_editor, the photo editor's screen.
 */
public final class EditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnOriginal;
    public final FrameLayout containerMenuBottom;
    public final ImageGLSurfaceView imageGLSurfaceView;
    public final ImageView imagePreview;
    public final FrameLayout previewContainer;
    public final ProgressBar progressbar;
    public final RecyclerView recycleMenuBottom;
    public final SeekBar seekBar;
    public final StickerView stickerView;
    public final TextView textProgressAdjust;
    public final Toolbar toolbar;
    public final LinearLayout viewControlAdjust;
    public final View viewHideToolbar;

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field is
     * non-null once one exists.
     */
    private EditorBinding(ConstraintLayout rootView, ImageView btnOriginal, FrameLayout containerMenuBottom,
            ImageGLSurfaceView imageGLSurfaceView, ImageView imagePreview, FrameLayout previewContainer, ProgressBar progressbar,
            RecyclerView recycleMenuBottom, SeekBar seekBar, StickerView stickerView, TextView textProgressAdjust,
            Toolbar toolbar, LinearLayout viewControlAdjust, View viewHideToolbar) {
        this.rootView = rootView;
        this.btnOriginal = btnOriginal;
        this.containerMenuBottom = containerMenuBottom;
        this.imageGLSurfaceView = imageGLSurfaceView;
        this.imagePreview = imagePreview;
        this.previewContainer = previewContainer;
        this.progressbar = progressbar;
        this.recycleMenuBottom = recycleMenuBottom;
        this.seekBar = seekBar;
        this.stickerView = stickerView;
        this.textProgressAdjust = textProgressAdjust;
        this.toolbar = toolbar;
        this.viewControlAdjust = viewControlAdjust;
        this.viewHideToolbar = viewHideToolbar;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For callers without a parent. With a null parent the inflated root gets no layout params, so
     * whoever adds it to a container must supply them.
     */
    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false even when attachment is wanted: the inflater still takes
     * layout params from parent, and addView attaches the root afterwards. A true flag with a null
     * parent throws at addView.
     */
    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorBinding bind(View rootView) {
        // id is assigned before every lookup and read after the block. So when a lookup breaks
        // out, id still names the view that was missing.
        int id;
        // Every break missingId jumps past the return to the throw below. The block can be left
        // normally only by returning a complete binding.
        missingId:
        {
            id = R.id.btn_original;
            // ViewBindings.findChildViewById searches below rootView and returns null when nothing
            // matches. The check after each lookup turns that null into the shared failure path.
            ImageView btnOriginal = ViewBindings.findChildViewById(rootView, id);
            if (btnOriginal == null) break missingId;
            id = R.id.containerMenuBottom;
            FrameLayout containerMenuBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerMenuBottom == null) break missingId;
            id = R.id.imageGLSurfaceView;
            ImageGLSurfaceView imageGLSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (imageGLSurfaceView == null) break missingId;
            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) break missingId;
            id = R.id.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) break missingId;
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) break missingId;
            id = R.id.recycleMenuBottom;
            RecyclerView recycleMenuBottom = ViewBindings.findChildViewById(rootView, id);
            if (recycleMenuBottom == null) break missingId;
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;
            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) break missingId;
            id = R.id.textProgressAdjust;
            TextView textProgressAdjust = ViewBindings.findChildViewById(rootView, id);
            if (textProgressAdjust == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.viewControlAdjust;
            LinearLayout viewControlAdjust = ViewBindings.findChildViewById(rootView, id);
            if (viewControlAdjust == null) break missingId;
            id = R.id.viewHideToolbar;
            View viewHideToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewHideToolbar == null) break missingId;
            // The cast requires the layout's root to be a ConstraintLayout, so any other root type
            // throws ClassCastException here.
            return new EditorBinding((ConstraintLayout) rootView, btnOriginal, containerMenuBottom, imageGLSurfaceView,
                    imagePreview, previewContainer, progressbar, recycleMenuBottom, seekBar, stickerView, textProgressAdjust, toolbar,
                    viewControlAdjust, viewHideToolbar);
        }
        // This local can share the label's name because Java keeps labels and variables in
        // separate namespaces. getResourceName turns the numeric id into its full resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

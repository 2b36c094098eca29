/*
 * Collects the editor screen's views into one immutable object. The caller supplies every view to
 * the constructor, which only stores the references, so no lookup or null check happens here. The
 * fields fall into groups: the change* tool layouts and the scroll view holding them, the GL
 * containers and overlay images used for preview, the sticker layer, and the player controls. The
 * last group is the banner ad area with its loading text. headerView is itself a binding, so
 * toolbar views are reached through it rather than through this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldarex.videomaker.custom_view.VideoControllerView;
import com.beldarex.videomaker.ui.photo_editor.sticker.StickerView;

/**
 * The binding of activity_base_videomaker, the slideshow editor (BaseVideoMaker and
 * ImageVideoMakerActivity, whose createBinding finds the views). root and rootLayout are the same
 * ConstraintLayout; overlays (pro banner, upgrade dialog) are added to it last.
 */
public final class ImageVideoMakerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    /**
     * The change* fields are twelve LinearLayouts, one per tool. Listeners and visibility are set
     * on these rows as wholes.
     */
    public final LinearLayout changeBackground;
    public final LinearLayout changeDurationTools;
    public final LinearLayout changeEffectTools;
    public final LinearLayout changeFilterTools;
    public final LinearLayout changeFrameTools;
    public final LinearLayout changeMusicTools;
    public final LinearLayout changePhotoEditor;
    public final LinearLayout changeRatio;
    public final LinearLayout changeRecordTools;
    public final LinearLayout changeStickerTools;
    public final LinearLayout changeTextTools;
    public final LinearLayout changeTransitionTools;
    public final HorizontalScrollView createSlideShowToolsContainer;
    public final LinearLayout fullScreenOtherLayoutContainer;
    /**
     * A nested binding rather than a View; callers reach the toolbar's own fields through
     * headerView.headerView-style access, and its root is that binding's getRoot.
     */
    public final ToolbarBinding headerView;
    public final AppCompatImageView icPlay;
    public final AppCompatImageView icTransition;
    /**
     * The effect and frame overlays are plain ImageViews held apart from slideGlViewContainer and
     * videoGlViewContainer, so they can be addressed without going through the GL containers.
     */
    public final ImageView imageEffectOverlay;
    public final ImageView imageFrameOverlay;
    public final FrameLayout layoutBannerAd;
    public final FrameLayout mainContainer;
    public final FrameLayout mainContainerAll;
    public final LinearLayout menuItemContainer;
    public final LinearLayout otherLayoutContainer;
    /**
     * slideBgPreview is typed as a plain View, so only View methods such as background and
     * visibility apply without a cast.
     */
    public final View slideBgPreview;
    public final FrameLayout slideGlViewContainer;
    public final FrameLayout stickerContainer;
    /**
     * The StickerView and its FrameLayout holder, stickerContainer, are both kept, so callers can
     * address the holder and the widget separately.
     */
    public final StickerView stickerView;
    public final TextView textAdLoading;
    public final LinearLayout toolsAction;
    /**
     * VideoControllerView and StickerView are app-specific types, so this binding depends on those
     * classes as well as on the platform widgets.
     */
    public final VideoControllerView videoControllerView;
    public final FrameLayout videoGlViewContainer;
    public final LinearLayout videoProgressBar;
    public final LinearLayout viewChain;

    /**
     * Arguments follow the field order exactly and are stored without checks. Many neighbours
     * share a type, such as the run of change* LinearLayouts or the FrameLayout containers.
     * Swapping two of them compiles but binds the wrong views, so any new field must go in the
     * same slot in both the field list and this parameter list.
     */
    public ImageVideoMakerBinding(
            ConstraintLayout root,
            ConstraintLayout rootLayout,
            LinearLayout changeBackground,
            LinearLayout changeDurationTools,
            LinearLayout changeEffectTools,
            LinearLayout changeFilterTools,
            LinearLayout changeFrameTools,
            LinearLayout changeMusicTools,
            LinearLayout changePhotoEditor,
            LinearLayout changeRatio,
            LinearLayout changeRecordTools,
            LinearLayout changeStickerTools,
            LinearLayout changeTextTools,
            LinearLayout changeTransitionTools,
            HorizontalScrollView createSlideShowToolsContainer,
            LinearLayout fullScreenOtherLayoutContainer,
            ToolbarBinding headerView,
            AppCompatImageView icPlay,
            AppCompatImageView icTransition,
            ImageView imageEffectOverlay,
            ImageView imageFrameOverlay,
            FrameLayout layoutBannerAd,
            FrameLayout mainContainer,
            FrameLayout mainContainerAll,
            LinearLayout menuItemContainer,
            LinearLayout otherLayoutContainer,
            View slideBgPreview,
            FrameLayout slideGlViewContainer,
            FrameLayout stickerContainer,
            StickerView stickerView,
            TextView textAdLoading,
            LinearLayout toolsAction,
            VideoControllerView videoControllerView,
            FrameLayout videoGlViewContainer,
            LinearLayout videoProgressBar,
            LinearLayout viewChain) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.changeBackground = changeBackground;
        this.changeDurationTools = changeDurationTools;
        this.changeEffectTools = changeEffectTools;
        this.changeFilterTools = changeFilterTools;
        this.changeFrameTools = changeFrameTools;
        this.changeMusicTools = changeMusicTools;
        this.changePhotoEditor = changePhotoEditor;
        this.changeRatio = changeRatio;
        this.changeRecordTools = changeRecordTools;
        this.changeStickerTools = changeStickerTools;
        this.changeTextTools = changeTextTools;
        this.changeTransitionTools = changeTransitionTools;
        this.createSlideShowToolsContainer = createSlideShowToolsContainer;
        this.fullScreenOtherLayoutContainer = fullScreenOtherLayoutContainer;
        this.headerView = headerView;
        this.icPlay = icPlay;
        this.icTransition = icTransition;
        this.imageEffectOverlay = imageEffectOverlay;
        this.imageFrameOverlay = imageFrameOverlay;
        this.layoutBannerAd = layoutBannerAd;
        this.mainContainer = mainContainer;
        this.mainContainerAll = mainContainerAll;
        this.menuItemContainer = menuItemContainer;
        this.otherLayoutContainer = otherLayoutContainer;
        this.slideBgPreview = slideBgPreview;
        this.slideGlViewContainer = slideGlViewContainer;
        this.stickerContainer = stickerContainer;
        this.stickerView = stickerView;
        this.textAdLoading = textAdLoading;
        this.toolsAction = toolsAction;
        this.videoControllerView = videoControllerView;
        this.videoGlViewContainer = videoGlViewContainer;
        this.videoProgressBar = videoProgressBar;
        this.viewChain = viewChain;
    }

    /**
     * The covariant ConstraintLayout return lets callers add children to the root or change its
     * constraints without a cast. It returns root, the first constructor argument.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

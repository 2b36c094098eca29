package app.media;

/**
 * Told by VisibilityAnimatorListener once its view has been hidden at the end of an animation.
 */
public interface VisibilityCallback {
    void onHidden();
}

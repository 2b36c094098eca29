package app.enums

/**
 * How BaseBindingFragment animates a fragment it adds: SLIDE from the side, FADE in and out,
 * TRANSITION up from the bottom, NONE without animation.
 */
enum class AnimationType {
    SLIDE,
    FADE,
    NONE,
    TRANSITION
}

/*
 * Maps each transition type to a newly built transition effect and picks a random one. Each of the
 * 52 constants has its own case in the two-argument-free lookup, getTransition(ThemeType). The
 * no-argument getTransition() draws an index into ThemeType.values() and reuses that lookup.
 * Because the random draw works on positions, the order of the enum constants is part of the
 * behaviour, not just the picker's display order.
 */
package app.theme;

import java.util.Random;

import app.transition.*;

/**
 * The slideshow's transitions: one ThemeType per effect, in the order the transition picker lists
 * them. RANDOM is the picker's "Random" entry (every slide then gets its own random effect); its
 * own shader is none_transition.
 */
public final class ThemeProvider {
    /**
     * One shared generator serves every random pick. It is created once when the class loads, so
     * repeated calls do not reseed.
     */
    private static final Random RANDOM_SOURCE = new Random();

    /**
     * The random pick in getTransition() skips index 0. So RANDOM must stay the first constant,
     * and every other constant is eligible to be drawn. Inserting a constant elsewhere shifts
     * which constant each random index lands on, but it still gets picked.
     */
    public enum ThemeType {
        RANDOM,
        ANGULAR,
        ROTATE_SCALE_FADE,
        FADE_GRAY_SCALE,
        BOUNCE,
        SIMPLE_ZOOM,
        FLY_EYE,
        BOW_TIE_HORIZONTAL,
        SQUARE_WIRE,
        GLITCH_MEMORY,
        BOW_TIE_VERTICAL,
        SQUEEZE,
        GRID_FLIP,
        BUTTERFLY_WAVE,
        SWAP,
        HEART,
        CIRCLE_OPEN,
        SWIRL,
        INVERTED_PAGE_CURL,
        CIRCLE,
        UNDULATING_BURN_OUT,
        KALEIDOSCOPE,
        COLOR_DISTANCE,
        WATER_DROP,
        MORPH,
        COLOR_PHASE,
        WIND,
        MOSAIC,
        CRAZY_PARAMETRIC,
        WINDOW_BLINDS,
        MULTIPLY_BLEND,
        CROSS_HATCH,
        WINDOW_SLICE,
        PERLIN,
        CROSS_WARP,
        WIPE_DOWN,
        PIN_WHEEL,
        CUBE,
        WIPE_LEFT,
        PIXELIZE,
        DIRECTION_WIPE,
        WIPE_UP,
        POLKA_DOTS,
        DIRECTIONAL_WARP,
        WIPE_RIGHT,
        POLAR,
        DOOM_SCREEN,
        ZOOM_IN_CIRCLES,
        RADIAL,
        DOOR_WAY,
        RANDOM_SQUARES,
        DREAMY,
    }

    /**
     * Private so the class is used only through its static methods and is never instantiated.
     */
    private ThemeProvider() {
    }

    /** A new effect of the given type (a new object, so its reverse flag is its own). */
    public static TransitionEffect getTransition(ThemeType type) {
        // Switching on a null type throws NullPointerException before any case is checked. Each
        // effect class is built with an int argument, and different arguments give different enum
        // entries. Most classes serve three consecutive constants with 0, 2 and 1 in that order;
        // for example, ANGULAR, ROTATE_SCALE_FADE and FADE_GRAY_SCALE give AngularTransition 0, 2
        // and 1.
        switch (type) {
            // RANDOM itself still yields a concrete effect, DreamyTransition(1), when asked for
            // directly.
            case RANDOM:
                return new DreamyTransition(1);
            case ANGULAR:
                return new AngularTransition(0);
            case ROTATE_SCALE_FADE:
                return new AngularTransition(2);
            case FADE_GRAY_SCALE:
                return new AngularTransition(1);
            case BOUNCE:
                return new BounceTransition(0);
            case SIMPLE_ZOOM:
                return new BounceTransition(2);
            case FLY_EYE:
                return new BounceTransition(1);
            case BOW_TIE_HORIZONTAL:
                return new BowTieHorizontalTransition(0);
            case SQUARE_WIRE:
                return new BowTieHorizontalTransition(2);
            case GLITCH_MEMORY:
                return new BowTieHorizontalTransition(1);
            case BOW_TIE_VERTICAL:
                return new BowTieVerticalTransition(0);
            case SQUEEZE:
                return new BowTieVerticalTransition(2);
            case GRID_FLIP:
                return new BowTieVerticalTransition(1);
            case BUTTERFLY_WAVE:
                return new ButterflyWaveTransition(0);
            case SWAP:
                return new ButterflyWaveTransition(2);
            case HEART:
                return new ButterflyWaveTransition(1);
            case CIRCLE_OPEN:
                return new CircleOpenTransition(0);
            case SWIRL:
                return new CircleOpenTransition(2);
            case INVERTED_PAGE_CURL:
                return new CircleOpenTransition(1);
            case CIRCLE:
                return new CircleTransition(0);
            case UNDULATING_BURN_OUT:
                return new CircleTransition(2);
            case KALEIDOSCOPE:
                return new CircleTransition(1);
            case COLOR_DISTANCE:
                return new ColorDistanceTransition(0);
            case WATER_DROP:
                return new ColorDistanceTransition(2);
            case MORPH:
                return new ColorDistanceTransition(1);
            case COLOR_PHASE:
                return new ColorPhaseTransition(0);
            case WIND:
                return new ColorPhaseTransition(2);
            case MOSAIC:
                return new ColorPhaseTransition(1);
            case CRAZY_PARAMETRIC:
                return new CrazyParametricTransition(0);
            case WINDOW_BLINDS:
                return new CrazyParametricTransition(2);
            case MULTIPLY_BLEND:
                return new CrazyParametricTransition(1);
            case CROSS_HATCH:
                return new CrossHatchTransition(0);
            case WINDOW_SLICE:
                return new CrossHatchTransition(2);
            case PERLIN:
                return new CrossHatchTransition(1);
            case CROSS_WARP:
                return new CrossWarpTransition(0);
            case WIPE_DOWN:
                return new CrossWarpTransition(2);
            case PIN_WHEEL:
                return new CrossWarpTransition(1);
            case CUBE:
                return new CubeTransition(0);
            case WIPE_LEFT:
                return new CubeTransition(2);
            case PIXELIZE:
                return new CubeTransition(1);
            case DIRECTION_WIPE:
                return new DirectionWipeTransition(0);
            case WIPE_UP:
                return new DirectionWipeTransition(2);
            case POLKA_DOTS:
                return new DirectionWipeTransition(1);
            case DIRECTIONAL_WARP:
                return new DirectionalWarpTransition(0);
            case WIPE_RIGHT:
                return new DirectionalWarpTransition(2);
            case POLAR:
                return new DirectionalWarpTransition(1);
            case DOOM_SCREEN:
                return new DoomTransition(0);
            case ZOOM_IN_CIRCLES:
                return new DoomTransition(2);
            case RADIAL:
                return new DoomTransition(1);
            // DoorWayTransition breaks the three-per-class pattern: it serves only two constants,
            // with 0 and 1.
            case DOOR_WAY:
                return new DoorWayTransition(0);
            case RANDOM_SQUARES:
                return new DoorWayTransition(1);
            // DREAMY and RANDOM share DreamyTransition, with 0 here and 1 for RANDOM.
            case DREAMY:
                return new DreamyTransition(0);
            // Every current constant has a case, so this is reached only if a constant is added to
            // ThemeType without a matching case.
            default:
                throw new IllegalArgumentException("unknown transition " + type);
        }
    }

    /** A new effect of a randomly chosen type other than RANDOM. */
    public static TransitionEffect getTransition() {
        // values() returns a fresh array on each call, so the array is rebuilt for every random
        // pick.
        ThemeType[] types = ThemeType.values();
        // With 52 constants, nextInt(51) gives 0 to 50, and adding 1 gives indices 1 to 51. A draw
        // of 0 yields ANGULAR and a draw of 50 yields DREAMY, so index 0 (RANDOM) is never
        // returned.
        return getTransition(types[1 + RANDOM_SOURCE.nextInt(types.length - 1)]);
    }
}

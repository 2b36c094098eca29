package com.beldarex.videomaker.ui.pick_media;

/**
 * What the picker does with videos. Home and the picker pass it as its name (extra
 * "VideoActionKind") and hold it as ordinal + 1: 1 add videos to a project, 2 trim, 3 join,
 * 4 cut, 5 add music.
 */
public enum VideoActionKind {
    ADD_VIDEO,
    TRIM,
    JOIN,
    CUT,
    ADD_MUSIC,
}

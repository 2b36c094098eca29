package com.beldarex.videomaker.ui.pick_media;

/**
 * What the picker lists. Passed as its name (extra "MediaKind") and held as ordinal + 1, which is
 * also the picker's mediaType: 1 videos, 2 photos.
 */
public enum MediaKind {
    VIDEO,
    PHOTO,
}

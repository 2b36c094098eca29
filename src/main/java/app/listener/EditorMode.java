/*
 * Lists the editor states: photo editor, photo slide, or neither.
 */
package app.listener;

public enum EditorMode {
    PHOTO_EDITOR,
    PHOTO_SLIDE,
    NONE,
}

/*
 * Names the editor's three tools: trim, cut and sticker.
 */
package app.editor;

public enum EditorTool {
    TRIM, CUT, STICKER
}

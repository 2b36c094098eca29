/*
 * Three text styling targets a sticker callback can report: text color, outline, and background
 * color.
 */
package app.fragments;

public enum TextOption {
    TEXT_COLOR, OUT_LINE, BACKGROUND_COLOR
}

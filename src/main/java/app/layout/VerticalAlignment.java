/*
 * Three vertical placements, top, center and bottom.
 */
package app.layout;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM
}

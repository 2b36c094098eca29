/*
 * Kind of a studio entry; code in this package checks for VIDEO and treats any other value as a
 * photo.
 */
package app.studio.dialog;

public enum MediaType {
    VIDEO,
    PHOTO,
    NONE
}

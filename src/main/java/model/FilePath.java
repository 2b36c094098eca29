/*
 * Wraps one file path string and rejects a null path.
 */
package model;

public final class FilePath {

    public final String path;

    public FilePath(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

}

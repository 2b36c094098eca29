/*
 * Opens a file for read-write random access and also wraps its descriptor in a buffered output
 * stream. Writes through either object go to the same open file.
 */
package app.storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomFile {
    public final RandomAccessFile randomFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream output;

    public BufferedRandomFile(final File file) throws IOException {

        // "rw" creates the file if it is absent and throws IOException if it cannot be opened.
        randomFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomFile.getFD();
        // The stream writes through the shared descriptor, at the current file position. Its
        // buffered bytes reach the file only once it is flushed or closed.
        output = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }
}

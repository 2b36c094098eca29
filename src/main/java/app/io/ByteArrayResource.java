/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array's length in bytes.
 * recycle does nothing, so the array stays usable after it is called.
 */
package app.io;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // A null array fails here at construction with this message, rather than later when get or
        // getSize is called.
        Objects.requireNonNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }
}

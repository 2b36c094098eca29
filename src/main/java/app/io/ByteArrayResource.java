package app.io;

import g3.v_2;

import java.util.Objects;

/**
 * Holds the given array itself; null is rejected at construction.
 */
public class ByteArrayResource implements v_2<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        Objects.requireNonNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public int b() {
        // Size in bytes, e.g. 1024 for a 1024-element array.
        return this.bytes.length;
    }

    /**
     * Nothing to release.
     */
    @Override
    public void e() {
    }

    @Override
    public Object get() {
        return this.bytes;
    }
}

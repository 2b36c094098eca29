/*
 * Holds one compressed input sample: a data buffer grown on demand, an optional supplemental
 * buffer, a timestamp and crypto settings. Callers write into data after ensureSpaceFor, call
 * flipBuffers before reading, and call clear to reuse the buffer. The mode fixed at construction
 * decides whether growth allocates heap memory, direct memory, or fails.
 */
package app.media.decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public class DecoderInputBuffer extends com.google.android.exoplayer2.decoder.Buffer {
    public final int bufferMode;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public boolean resetPending;
    public long timeUs;
    public final CryptoInfoHolder cryptoInfo = new CryptoInfoHolder();

    public DecoderInputBuffer(int i) {
        this.bufferMode = i;
    }

    @Override
    public void clear() {
        super.clear();
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.resetPending = false;
    }

    /**
     * data must already be allocated; supplementalData is flipped only when present.
     */
    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        ((Buffer) byteBuffer).flip();
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).flip();
        }
    }

    public final ByteBuffer allocateBuffer(int i) {
        int i2 = this.bufferMode;
        if (i2 == 1) {
            return ByteBuffer.allocate(i);
        }
        if (i2 == 2) {
            return ByteBuffer.allocateDirect(i);
        }
        // Any other mode cannot grow, so the message compares the current capacity, or 0 when data
        // is null, with the requested size.
        int i3 = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            i3 = byteBuffer.capacity();
        }
        throw new IllegalStateException("Buffer too small (" + i3 + " < " + i + ")");
    }

    @EnsuresNonNull({"data"})
    public void ensureSpaceFor(int i) {
        if (this.data == null) {
            this.data = allocateBuffer(i);
            return;
        }
        int capacity = this.data.capacity();
        int position = this.data.position();
        // Space is counted from the write position: capacity 100, position 80 and i 30 need 110
        // bytes, so a 110-byte buffer replaces the old one.
        int i4 = i + position;
        if (capacity >= i4) {
            return;
        }
        ByteBuffer allocateBuffer = allocateBuffer(i4);
        allocateBuffer.order(this.data.order());
        // Flipping makes the 80 written bytes readable so put copies them, which leaves the new
        // buffer's position at 80 for further writes.
        if (position > 0) {
            ((Buffer) this.data).flip();
            allocateBuffer.put(this.data);
        }
        this.data = allocateBuffer;
    }
}

package app.io;

import e3.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Each a() call hands back this same buffer, set to position 0.
 */
public class ByteBufferRewinder implements e_2 {
    public final ByteBuffer buffer;

    /**
     * b casts its argument, so anything other than a ByteBuffer throws ClassCastException.
     */
    public static class ByteBufferRewinderFactory implements e_2.a_2 {
        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public e_2 b(Object obj) {
            return new ByteBufferRewinder((ByteBuffer) obj);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    // Nothing to release.
    @Override
    public void b() {
    }

    // Moves the buffer back to its start and returns it.
    @Override
    public Object a() throws IOException {
        ((Buffer) this.buffer).position(0);
        // Only the position changes; limit and content stay as they were.
        return this.buffer;
    }
}

/*
 * Lets Glide read a ByteBuffer again from its start. The nested factory wraps each object it is
 * given in a rewinder, and each rewind resets the same buffer's position to zero without copying
 * it.
 */
package app.io;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object obj) {
            // The object must be a ByteBuffer; anything else throws a ClassCastException here.
            return new ByteBufferRewinder((ByteBuffer) obj);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public void cleanup() {
    }

    // Moves the buffer back to its start and returns it.
    @Override
    public Object rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }
}

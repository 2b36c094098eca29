package app.media.decoder;

import app.media.decoder.a_2;

/**
 * skippedOutputBufferCount is the number of decode-only outputs dropped just before this one.
 */
public abstract class DecoderOutputBuffer extends a_2 {
    public int skippedOutputBufferCount;
    public long timeUs;

    public abstract void release();
}

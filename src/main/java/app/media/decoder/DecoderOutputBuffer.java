/*
 * Base for decoded output carrying a timestamp, a skipped-buffer count and subclass-defined
 * release.
 */
package app.media.decoder;

import com.google.android.exoplayer2.decoder.Buffer;

public abstract class DecoderOutputBuffer extends Buffer {
    public int skippedOutputBufferCount;
    public long timeUs;

    public abstract void release();
}

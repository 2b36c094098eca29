/*
 * Contract for buffer-passing decoders: callers dequeue input, queue it filled, then dequeue
 * output.
 */
package app.media.decoder;

public interface Decoder<I, O, E extends Exception> {
    I dequeueInputBuffer() throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void queueInputBuffer(I inputBuffer) throws E;

    void release();
}

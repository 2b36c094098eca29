/*
 * Runs decoding on its own thread, which the constructor starts, between caller threads and a
 * subclass's decode. Free input and output buffers sit in stacks and filled inputs and finished
 * outputs in FIFO queues. The lock guards all of these along with the flush flag and the stored
 * error. Callers dequeue one input, fill it, queue that same buffer and poll dequeueOutputBuffer;
 * flush drops pending work and release stops the thread.
 */
package app.media.decoder;

import b8.i_2;

import java.util.ArrayDeque;
import java.util.Objects;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends Exception> implements Decoder<I, O, E> {
    public final Thread decodeThread;
    public final Object lock = new Object();
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    /**
     * Used as a stack: indexes below availableInputCount hold free buffers, and the top one is
     * handed out first.
     */
    public final I[] availableInputBuffers;
    public int availableInputCount;
    public final O[] availableOutputBuffers;
    public int availableOutputCount;
    public I dequeuedInputBuffer;
    public E exception;
    public boolean flushed;
    public int decodeOnlyCount;
    public boolean released;

    /**
     * Both arrays are overwritten with new instances, so only their lengths matter to callers.
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputCount; i++) {
            this.availableInputBuffers[i] = (I) new i_2();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;
        for (int i2 = 0; i2 < this.availableOutputCount; i2++) {
            this.availableOutputBuffers[i2] = (O) new b8.d_2((b8.c_2) this);
        }
        this.decodeThread = new Thread() {
            @Override
            public void run() {
                SimpleDecoder<I, O, E> simpleDecoder = SimpleDecoder.this;
                Objects.requireNonNull(simpleDecoder);
                while (true) {
                    try {
                        // Loops until runDecodeLoop reports release; an interrupt during its wait
                        // ends the thread with IllegalStateException.
                        if (!simpleDecoder.runDecodeLoop()) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        this.decodeThread.start();
    }

    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    public final void maybeThrowException() throws E {
        E exception = this.exception;
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Does one step. It waits until an input is queued and an output is free, decodes outside the
     * lock, then queues or drops the output. Returns false on release.
     */
    public final boolean runDecodeLoop() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean reset;
        Exception exception;
        synchronized (this.lock) {
            // The while loop rechecks the condition after each wakeup, so an early or spurious
            // notify just waits again.
            while (!this.released) {
                boolean canDecode = true;
                if (this.queuedInputBuffers.isEmpty() || this.availableOutputCount <= 0) {
                    canDecode = false;
                }
                if (canDecode) {
                    break;
                }
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = this.queuedInputBuffers.removeFirst();
            O[] outputBuffers = this.availableOutputBuffers;
            int i = this.availableOutputCount - 1;
            this.availableOutputCount = i;
            outputBuffer = outputBuffers[i];
            // Consuming the flag here passes true as reset to decode only for the first input
            // taken after a flush.
            reset = this.flushed;
            this.flushed = false;
        }
        // Decoding runs without the lock so callers can queue and dequeue meanwhile; an
        // end-of-stream input is not decoded and only flags its output.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(4);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }
            try {
                exception = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException e) {
                // Unchecked failures and memory errors are wrapped, so they reach callers through
                // the same stored-error path as returned errors.
                exception = new b8.g_2("Unexpected decode error", e);
            } catch (OutOfMemoryError e) {
                exception = new b8.g_2("Unexpected decode error", e);
            }
            // A stored error is kept until flush. The next queue or dequeue call rethrows it.
            if (exception != null) {
                synchronized (this.lock) {
                    this.exception = (E) exception;
                    outputBuffer.release();
                    releaseInputBuffer(inputBuffer);
                }
                return true;
            }
        }
        synchronized (this.lock) {
            // A flush during decode makes this result stale, so it is dropped instead of queued.
            if (this.flushed) {
                outputBuffer.release();
            } else if (outputBuffer.isDecodeOnly()) {
                this.decodeOnlyCount++;
                outputBuffer.release();
            } else {
                // Example: two decode-only outputs in a row followed by a normal one give that one
                // a count of 2 and reset the counter.
                outputBuffer.skippedOutputBufferCount = this.decodeOnlyCount;
                this.decodeOnlyCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            releaseInputBuffer(inputBuffer);
        }
        return true;
    }

    /**
     * Must run while holding lock, since notify needs the monitor; it wakes the single decode
     * thread only when that thread could proceed.
     */
    public final void maybeNotifyDecodeLoop() {
        boolean canDecode = true;
        if (this.queuedInputBuffers.isEmpty() || this.availableOutputCount <= 0) {
            canDecode = false;
        }
        if (canDecode) {
            this.lock.notify();
        }
    }

    /**
     * Not synchronized itself; each caller here holds lock. It returns a cleared buffer to the top
     * of the stack: with a count of 2 it goes to index 2 and the count becomes 3.
     */
    public final void releaseInputBuffer(I inputBuffer) {
        inputBuffer.clear();
        I[] inputBuffers = this.availableInputBuffers;
        int i = this.availableInputCount;
        this.availableInputCount = i + 1;
        inputBuffers[i] = inputBuffer;
    }

    @Override
    public void release() {
        // Setting released and notifying lets a waiting decode thread exit; join then blocks until
        // any decode in progress finishes and the thread ends.
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and release returns without waiting further.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void queueInputBuffer(I inputBuffer) throws E {
        synchronized (this.lock) {
            maybeThrowException();
            // Only the buffer last returned by dequeueInputBuffer may be queued.
            o8.a_2.a(inputBuffer == this.dequeuedInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            this.dequeuedInputBuffer = null;
        }
    }

    @Override
    public final void flush() {
        // Buffers the decode thread holds at this moment are not touched here; the flushed flag
        // makes runDecodeLoop discard their result. Clearing exception lets calls succeed again
        // after an error.
        synchronized (this.lock) {
            this.flushed = true;
            this.decodeOnlyCount = 0;
            I inputBuffer = this.dequeuedInputBuffer;
            if (inputBuffer != null) {
                releaseInputBuffer(inputBuffer);
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                releaseInputBuffer(this.queuedInputBuffers.removeFirst());
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                this.queuedOutputBuffers.removeFirst().release();
            }
            this.exception = null;
        }
    }

    @Override
    public O dequeueOutputBuffer() throws E {
        synchronized (this.lock) {
            maybeThrowException();
            // Returns null when nothing is ready, so callers poll.
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            O outputBuffer = this.queuedOutputBuffers.removeFirst();
            return outputBuffer;
        }
    }

    @Override
    public I dequeueInputBuffer() throws E {
        I inputBuffer;
        synchronized (this.lock) {
            maybeThrowException();
            o8.a_2.d(this.dequeuedInputBuffer == null);
            int count = this.availableInputCount;
            // With no free buffer the result is null, and dequeuedInputBuffer also becomes null so
            // the next call passes the check.
            if (count == 0) {
                inputBuffer = null;
            } else {
                I[] inputBuffers = this.availableInputBuffers;
                int i = count - 1;
                this.availableInputCount = i;
                inputBuffer = inputBuffers[i];
            }
            this.dequeuedInputBuffer = inputBuffer;
        }
        return inputBuffer;
    }
}

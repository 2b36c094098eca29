/*
 * Keeps the state for walking EBML elements: the current element id and size, a stack of pending
 * id/size pairs, an 8-byte scratch buffer and a varint reader. The shown method fills scratch from
 * the input and folds those bytes into a long, most significant first.
 */
package media.ebml;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Reads EBML elements from an input.
 */
public final class EbmlReader implements EbmlElementReader {

    public EbmlListener listener;
    public int state;
    public int elementId;
    public long elementSize;

    public static final class PendingElement {

        public final int id;
        public final long size;

        public PendingElement(int id, long size) {
            this.id = id;
            this.size = size;
        }
    }

    public final byte[] scratch = new byte[8];
    public final ArrayDeque<PendingElement> elementStack = new ArrayDeque<>();
    public final EbmlVarintReader varintReader = new EbmlVarintReader();

    // Reads size bytes as a big-endian unsigned integer.
    public final long readUintBigEndian(h7.d_2 input, int size)
        throws IOException, InterruptedException {
        input.h(scratch, 0, size, false);
        long value = 0L;
        // Bytes 0x01 0x02 give 258; size must stay within 8, the scratch length, and 8 bytes with
        // the top bit set come out negative.
        for (int i = 0; i < size; i++) value = (value << 8) | (scratch[i] & 255);
        return value;
    }
}

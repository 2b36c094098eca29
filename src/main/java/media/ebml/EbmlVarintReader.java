package media.ebml;

import java.io.IOException;

/**
 * Variable-size integer (VINT) parser.
 */
public final class EbmlVarintReader {

    /**
     * Index i holds the marker bit for an encoded length of i + 1 bytes.
     */
    public static final long[] LENGTH_MASKS =
        new long[] {0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

    public final byte[] scratch = new byte[8];
    public int state;
    public int length;

    public long readVarint(
        com.google.android.exoplayer2.extractor.ExtractorInput input,
        boolean allowEndOfInput,
        boolean removeMask,
        int maxLength
    ) throws IOException, InterruptedException {
        // State 1 keeps the length already read, so a call that failed while reading the rest
        // resumes without rereading the prefix.
        if (state == 0) {
            // Read the prefix byte.
            if (!input.readFully(scratch, 0, 1, allowEndOfInput)) return -1;
            // Determine the length of the data item from the number of leading zeros.
            this.length = getVarintLength(scratch[0] & 255);
            if (this.length == -1) throw new IllegalStateException("No valid varint length mask found");
            state = 1;
        }
        // Too-long values return -2 after only the prefix byte is consumed. State resets so the
        // next call starts with a fresh prefix.
        if (length > maxLength) {
            state = 0;
            return -2;
        }
        // A one-byte varint has nothing more to read.
        if (length != 1) input.readFully(scratch, 1, length - 1, false);
        state = 0;
        return parseVarint(scratch, length, removeMask);
    }

    // Returns the encoded length for the given first byte, or -1 if no length bit is set.
    public static int getVarintLength(int firstByte) {
        // Example: first byte 0x1A has 0x10 as its first set marker, so the length is 4.
        for (int i = 0; i < LENGTH_MASKS.length; i++) {
            if ((LENGTH_MASKS[i] & firstByte) != 0L) return i + 1;
        }
        return -1;
    }

    // When removeMask is set, the length indicator bit is removed from the value.
    public static long parseVarint(byte[] scratch, int length, boolean removeMask) {
        // Classes that call this must guarantee length is in the range [1,8].
        long parsed = scratch[0] & 255;
        // Example: 0x40 0x05 gives 5 with the mask removed, and 0x4005 = 16389 with it kept.
        if (removeMask) parsed &= ~LENGTH_MASKS[length - 1]; // Byte array is big endian.
        for (int i = 1; i < length; ++i) parsed = (parsed << 8) | (scratch[i]&255);
        return parsed;
    }
}

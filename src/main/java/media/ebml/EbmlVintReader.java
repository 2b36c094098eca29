package media.ebml;

import java.io.IOException;

import o8.o_2;

public final class EbmlVintReader {

    public final o_2 scratch;
    public int bytesRead;

    // Peeks a variable-length integer with its length marker removed.
    public long readVint(h7.d_2 input) throws IOException, InterruptedException {
        byte[] data = this.scratch.a;
        int i = 0;
        input.e(data, 0, 1, false);
        int firstByte = this.scratch.a[0] & 255;
        // A zero first byte has no length marker and returns Long.MIN_VALUE as a sentinel.
        if (firstByte == 0) return Long.MIN_VALUE;
        int mask = 128, extra = 0;
        // extra counts the leading zero bits. Bytes 0x40 0x05 give mask 0x40, extra 1 and value 5.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extra++;
        }
        int vint = firstByte & ~mask;
        input.e(this.scratch.a, 1, extra, false);
        while (i < extra) {
            i++;
            vint = (this.scratch.a[i] & 255) + (vint << 8);
        }
        // Accumulates across calls and is never reset here.
        this.bytesRead = extra + 1 + this.bytesRead;
        return vint;
    }

    public EbmlVintReader() {
        scratch = new o_2(8);
    }
}

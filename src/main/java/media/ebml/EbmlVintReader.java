/*
 * Decodes an EBML variable-length integer by peeking only, so the input's read position does not
 * move, while bytesRead keeps a running total of bytes peeked over all calls.
 */
package media.ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class EbmlVintReader {

    public final ParsableByteArray scratch;
    public int bytesRead;

    // Peeks a variable-length integer with its length marker removed.
    public long readVint(ExtractorInput input) throws IOException, InterruptedException {
        byte[] data = this.scratch.getData();
        int i = 0;
        input.peekFully(data, 0, 1, false);
        int firstByte = this.scratch.getData()[0] & 255;
        // A zero first byte has no length marker within its 8 bits; this is signalled by
        // Long.MIN_VALUE.
        if (firstByte == 0) return Long.MIN_VALUE;
        int mask = 128, extra = 0;
        // extra counts the leading zero bits, which equals the number of bytes after the first;
        // for 0x40 the loop stops at mask 0x40 with extra 1.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extra++;
        }
        long vint = firstByte & ~mask;
        // The first peek already advanced the peek position, so this fetches the following extra
        // bytes into data[1..extra].
        input.peekFully(this.scratch.getData(), 1, extra, false);
        while (i < extra) {
            i++;
            // Example: 0x40 0x05 clears the marker to 0, then gives (0 << 8) + 5 = 5.
            vint = (this.scratch.getData()[i] & 255) + (vint << 8);
        }
        this.bytesRead = extra + 1 + this.bytesRead;
        return vint;
    }

    public EbmlVintReader() {
        // Eight bytes fit the longest form: first byte 0x01 plus seven more.
        scratch = new ParsableByteArray(8);
    }
}

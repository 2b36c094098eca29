/*
 * Serializable pair of byte counts; toString gives Progress{currentBytes=5, totalBytes=10} for new
 * Progress(5, 10).
 */
package progress;

import java.io.Serializable;

public class Progress implements Serializable {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return new StringBuilder("Progress{currentBytes=").append(this.currentBytes).append(", totalBytes=").append(this.totalBytes).append('}').toString();
    }
}

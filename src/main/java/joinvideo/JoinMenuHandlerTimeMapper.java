package joinvideo;

import seeking.Callbacks;
import timing.TimeMapper;

/**
 * The role taken out of joinvideo.JoinMenuHandler: its getAdjustedTime(), which maps a time
 * through its host (seeking.Callbacks.Listener over timing.TimeMapper). Both are a library's
 * types, not identifiable from the file; they are in no file of the tree and no served library,
 * and nothing uses the role, so it stays out of the build (see README.md).
 */
public final class JoinMenuHandlerTimeMapper implements Callbacks.Listener {
    public final Object host;

    public JoinMenuHandlerTimeMapper(Object host) {
        this.host = host;
    }

    @Override
    public final long getAdjustedTime(final long n) {
        // Delegates to the host, which must be a TimeMapper.
        return ((TimeMapper)this.host).mapTime(n);
    }
}

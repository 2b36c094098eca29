/*
 * Implements the navigation helpers of Player on top of abstract getters a subclass supplies.
 * hasNext and hasPrevious reduce to u() and l() returning something other than -1. r() reads a
 * Window object that is allocated once per player and refilled on each call. ListenerHolder wraps
 * an EventListener so that holders compare by the listener they carry.
 */
package playback;

public abstract class BasePlayer implements Player {

    /**
     * Reused by r() on each call, so its contents reflect the last query.
     */
    public final Timeline.Window window;

    public BasePlayer() {
        this.window = new Timeline.Window();
    }

    @Override
    public final boolean hasNext() {
        return u() != -1;
    }

    @Override
    public final boolean hasPrevious() {
        return l() != -1;
    }

    @Override
    public final int l() {
        Timeline timeline = B();
        if(timeline.p()) {
            return -1;
        }
        int currentWindowIndex = G();
        int repeatMode = z();
        // A z() value of 1 is treated as 0, here and in u(), so only 0, 2 or an unexpected value
        // reach the branches below.
        if(repeatMode == 1) {
            repeatMode = 0;
        }
        D();
        int mode = repeatMode;
        if(mode != 0) {
            if(mode == 1) {
                return currentWindowIndex;
            }
            if(mode != 2) {
                // Any z() value other than 0, 1 or 2 throws IllegalStateException.
                throw new IllegalStateException();
            }
            // Example with z() of 2: G() equal to timeline.a() returns timeline.c(); G() of 4 with
            // a() of 0 returns 3.
            return currentWindowIndex == timeline.a() ? timeline.c() : currentWindowIndex - 1;
        }
        // With mode 0 there is no wrap: at timeline.a() the result is -1, so hasPrevious() is
        // false.
        if(currentWindowIndex == timeline.a()) {
            return -1;
        }
        return currentWindowIndex - 1;
    }

    @Override
    public final boolean q() {
        // True only when o() is 3, m() is true and x() is 0.
        return o() == 3 && m() && x() == 0;
    }

    @Override
    public final boolean r() {
        Timeline timeline = B();
        // When p() is true the result is false without calling m().
        return !timeline.p() && timeline.m(G(), window).d;
    }

    @Override
    public final void E(final long positionMs) {
        k(G(), positionMs);
    }

    @Override
    public final int u() {
        Timeline timeline = B();
        if(timeline.p()) {
            return -1;
        }
        int currentWindowIndex = G();
        int repeatMode = z();
        if(repeatMode == 1) {
            repeatMode = 0;
        }
        // Unlike l(), the neighbour search is left to the timeline's e(), which receives the
        // index, the mapped z() value and D().
        return timeline.e(currentWindowIndex, repeatMode, D());
    }

    public static final class ListenerHolder {
        public final EventListener listener;
        public boolean released;
        public ListenerHolder(EventListener listener) {
            this.listener = listener;
        }
        /**
         * Equality and hash use only the wrapped listener and ignore released, so a fresh holder
         * for the same listener matches one already stored.
         */
        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(other == null || getClass() != other.getClass()) {
                return false;
            }
            ListenerHolder that = (ListenerHolder)other;
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    public interface Listener {
        void e(EventListener listener);
    }
}

/*
 * Snapshot of playback state whose fields are final apart from three volatile position fields.
 * createInitial builds the starting state. Each copyWith method returns a new instance that
 * changes one group of fields and carries the rest over. getCurrentPeriodId derives a period id
 * for the timeline's first window. IDLE_PERIOD is the period id used by createInitial and returned
 * for an empty timeline.
 */
package playback;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final y7.i_2.a_2 periodId;
    public final long requestedPositionUs;
    public final long durationUs;
    public final int repeatMode;
    public final PlaybackError playlistError;
    public final boolean isLoading;
    public final y7.y_2 trackInfo;
    public final k8.j_2 trackSelectorResult;
    public final y7.i_2.a_2 loadingPeriodId;
    /**
     * Volatile, so a write from one thread is seen by reads on others; these three are the only
     * non-final fields.
     */
    public volatile long totalBufferedDurationUs;
    public volatile long bufferedPositionUs;
    public volatile long positionUs;

    /**
     * Wraps a fresh Object made once for the class; createInitial uses it for both period ids and
     * getCurrentPeriodId returns it when the timeline's p() is true.
     */
    public static final y7.i_2.a_2 IDLE_PERIOD = new y7.i_2.a_2(new Object());

    public PlaybackInfo(Timeline timeline, y7.i_2.a_2 periodId, long requestedContentPositionUs, long durationUs, int repeatMode, PlaybackError playlistError, boolean isLoading, y7.y_2 trackInfo, k8.j_2 trackSelectorResult, y7.i_2.a_2 loadingPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        // The constructor parameter named requestedContentPositionUs is what fills
        // requestedPositionUs.
        this.requestedPositionUs = requestedContentPositionUs;
        this.durationUs = durationUs;
        this.repeatMode = repeatMode;
        this.playlistError = playlistError;
        this.isLoading = isLoading;
        this.trackInfo = trackInfo;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingPeriodId = loadingPeriodId;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
    }

    public static PlaybackInfo createInitial(long startPositionUs, k8.j_2 trackSelectorResult) {
        // Starts with Timeline.a, repeatMode 1, no error, not loading and track info y7.y_2.h.
        // startPositionUs fills the requested, buffered and current positions alike, with zero
        // total buffered duration. durationUs gets -9223372036854775807L, which is Long.MIN_VALUE
        // + 1.
        return new PlaybackInfo(Timeline.a, IDLE_PERIOD, startPositionUs, -9223372036854775807L, 1, null, false, y7.y_2.h, trackSelectorResult, IDLE_PERIOD, startPositionUs, 0, startPositionUs);
    }

    public PlaybackInfo copyWithPeriod(y7.i_2.a_2 periodId, long positionUs, long contentPositionUs, long totalBufferedDurationUs) {
        // positionUs fills both requestedPositionUs and positionUs. durationUs receives
        // contentPositionUs only when periodId.a() is true, else -9223372036854775807L. The
        // buffered position carries over, while the total buffered duration comes from the
        // argument.
        PlaybackInfo playbackInfo = new PlaybackInfo(this.timeline, periodId, positionUs, periodId.a() ? contentPositionUs : -9223372036854775807L, this.repeatMode, this.playlistError, this.isLoading, this.trackInfo, this.trackSelectorResult, this.loadingPeriodId, this.bufferedPositionUs, totalBufferedDurationUs, positionUs);
        return playbackInfo;
    }

    public PlaybackInfo copyWithPlaybackException(PlaybackError playlistError) {
        // Passing null gives an instance with no error, as in createInitial.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.repeatMode, playlistError, this.isLoading, this.trackInfo, this.trackSelectorResult, this.loadingPeriodId, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs);
    }

    public PlaybackInfo copyWithTrackInfo(y7.y_2 trackGroups, k8.j_2 trackSelectorResult) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.repeatMode, this.playlistError, this.isLoading, trackGroups, trackSelectorResult, this.loadingPeriodId, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs);
    }

    public y7.i_2.a_2 getCurrentPeriodId(boolean shuffleModeEnabled, Timeline.Window window, Timeline.Period period) {
        if (this.timeline.p()) {
            return IDLE_PERIOD;
        }
        // The timeline's a(shuffleModeEnabled) picks the window, and m() fills the passed window
        // to read its f value.
        int firstWindowIndex = this.timeline.a(shuffleModeEnabled);
        int windowFirstPeriodIndex = this.timeline.m(firstWindowIndex, window).f;
        int periodIndex = this.timeline.b(this.periodId.a);
        long contentPositionUs = -1;
        // The stored period's d value is kept only if b() finds that period (not -1) and f()
        // places it in the chosen window; otherwise the new id gets -1.
        if (periodIndex != -1 && firstWindowIndex == this.timeline.f(periodIndex, period).b) {
            contentPositionUs = this.periodId.d;
        }
        return new y7.i_2.a_2(this.timeline.l(windowFirstPeriodIndex), contentPositionUs);
    }
}

/*
 * Value object for playback speed, pitch and silence skipping, with DEFAULT at speed 1, pitch 1
 * and no skipping; equals and hashCode use exactly those three fields.
 */
package playback;

import com.google.android.exoplayer2.util.Assertions;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1, 1, false);
    public final float speed;
    public final float pitch;
    public final boolean skipSilence;
    public final int scaledSpeedMillis;

    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        // Speed and pitch must be above zero; zero, negative values and NaN fail with
        // IllegalArgumentException.
        Assertions.checkArgument(speed > 0);
        Assertions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
        // Speed times 1000, rounded: 1.5 gives 1500 and DEFAULT gives 1000. It is derived from
        // speed, so it is left out of equals and hashCode.
        this.scaledSpeedMillis = Math.round(speed * 1_000f);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null || getClass() != other.getClass()) {
            return false;
        }
        PlaybackParameters that = (PlaybackParameters)other;
        return speed != that.speed || pitch != that.pitch || skipSilence != that.skipSilence ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the raw float bits, which match whenever equals holds, since both values are
        // positive.
        int result = (527 + Float.floatToRawIntBits(speed)) * 31;
        result = 31*(result + Float.floatToRawIntBits(pitch)) + (skipSilence ? 1 : 0);
        return result;
    }
}

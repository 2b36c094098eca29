/*
 * Static helpers. They report a timeline to a player listener, map a join code to Paint.Join,
 * produce ordinal arrays through EnumValues, and compare a string lower-cased in a given locale.
 */
package playback;

import android.graphics.Paint;

import java.util.Locale;

import enums.EnumValues;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerUtil {
    public static void notifyTimeline(final Player.EventListener listener, final Timeline timeline, final int timelineChangeReason) {
        // Allocates a new Window on each call; the second argument is that window's c only when
        // the timeline's o() is 1.
        listener.y(timeline, (timeline.o() == 1) ? timeline.m(0, new Timeline.Window()).c : null, timelineChangeReason);
    }

    // Maps a 1-based join type to the matching Paint.Join.
    public static Paint.Join toPaintJoin(int i) {
        if(i == 0) {
            // throw null raises NullPointerException, so 0 fails; 1 gives MITER, 2 ROUND, 3 BEVEL,
            // and any other value returns null.
            throw null;
        }
        int i2 = i - 1;
        if(i2 == 0) {
            return Paint.Join.MITER;
        }
        if(i2 == 1) {
            return Paint.Join.ROUND;
        }
        if(i2 != 2) {
            return null;
        }
        return Paint.Join.BEVEL;
    }

    public static int[] threeValues() {
        return EnumValues.ordinals(3);
    }

    public static int[] fourValues() {
        return EnumValues.ordinals(4);
    }

    public static boolean lowerCaseEquals(String value, Locale locale, String message, String expected) {
        String lowerCase = value.toLowerCase(locale);
        // message serves only as the label of this not-null check; areEqual then compares without
        // failing on null.
        Intrinsics.checkNotNullExpressionValue(lowerCase, message);
        return Intrinsics.areEqual(lowerCase, expected);
    }
}

/*
 * Two roles share one object here: Amplituda errors print their stack trace, and FFmpeg statistics
 * updates turn each sample's time and speed into a message string. The instances hold no fields,
 * so the four shared objects behave the same and differ only in identity.
 */
package app.layout;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import kotlin.jvm.internal.Intrinsics;

import linc.com.amplituda.callback.AmplitudaErrorListener;
import linc.com.amplituda.exceptions.AmplitudaException;

/**
 * Four independent shared instances. Each serves as Amplituda error listener and as FFmpeg
 * statistics callback.
 */
public final class AmplitudaCallback implements AmplitudaErrorListener, StatisticsCallback {
    /**
     * Each of the four is created exactly once, when the class is first initialized, and is never
     * reassigned.
     */
    public static final AmplitudaCallback primary;
    public static final AmplitudaCallback secondary;
    public static final AmplitudaCallback tertiary;
    public static final AmplitudaCallback quaternary;

    static {
        AmplitudaCallback amplitudaCallback;
        AmplitudaCallback amplitudaCallback1;
        AmplitudaCallback amplitudaCallback2;
        AmplitudaCallback amplitudaCallback3;
        amplitudaCallback = new AmplitudaCallback();
        primary = amplitudaCallback;
        amplitudaCallback1 = new AmplitudaCallback();
        secondary = amplitudaCallback1;
        amplitudaCallback2 = new AmplitudaCallback();
        tertiary = amplitudaCallback2;
        amplitudaCallback3 = new AmplitudaCallback();
        quaternary = amplitudaCallback3;
    }

    @Override
    public void apply(Statistics amplitudaSample) {
        // Builds text such as "time = 1200 , speed = 1.5" from the sample and passes it only to a
        // not-null check; the string is not stored or returned.
        Intrinsics.checkNotNullParameter((Object)new StringBuilder("time = ").append(amplitudaSample.getTime()).append(" , speed = ").append(amplitudaSample.getSpeed()).toString(), "message");
    }

    @Override
    public void onError(AmplitudaException amplitudaException) {
        Intrinsics.checkNotNullParameter((Object)amplitudaException, "exception");
        // Prints to standard error; the exception is not rethrown, so the caller continues
        // normally.
        amplitudaException.printStackTrace();
    }
}

/*
 * Static helpers that share no state, so they can be called in any order. Most of them build or
 * look up values: arrays from EnumValues, a Paint.Cap for an int, concatenated builders, map
 * entries and names for 1-based int codes. The name lookups fall back to the text "null" for
 * unknown codes, except i, which throws. One method inflates a layout into a parent's context
 * after a null check. Another hands back a single Android main-dispatcher factory in the form a
 * ServiceLoader iterator takes.
 */
package androidx.activity.result;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import enums.EnumValues;

public final class d_2 {

    public static int[] c() {
        return EnumValues.of(3);
    }

    public static int[] b() {
        return EnumValues.of(46);
    }

    public static View d(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Fails before the parent's context is read if parent is null, using name as the parameter
        // name in the error.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, name);
        // LayoutInflater returns root when attachToRoot is true and the inflated view otherwise.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    // 0 is not a valid cap; 1 and 2 map to BUTT and ROUND, anything else to SQUARE.
    public static Paint.Cap a(int cap) {
        switch (cap) {
            case 0:
                // Throwing null raises a NullPointerException, so a cap of 0 never returns a
                // value.
                throw null;
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.ROUND;
            default:
                // Negatives and anything above 2 land here, so both 3 and -1 give SQUARE.
                return Paint.Cap.SQUARE;
        }
    }

    /**
     * Appends in argument order and returns the builder unfinished, so callers can keep appending;
     * a null argument appends the text null.
     */
    public static StringBuilder e(String t1, String t2, String t3) {
        return new StringBuilder()
                .append(t1)
                .append(t2)
                .append(t3);
    }

    public static StringBuilder f(String t1, String t2, String t3, String t4, String t5) {
        return new StringBuilder()
                .append(t1)
                .append(t2)
                .append(t3)
                .append(t4)
                .append(t5);
    }

    /**
     * Always yields exactly one AndroidDispatcherFactory. Any failure while constructing it is rethrown
     * as ServiceConfigurationError, the error type ServiceLoader iterators throw.
     */
    public static Iterator<MainDispatcherFactory> g() {
        try {
            final MainDispatcherFactory provider = new AndroidDispatcherFactory();
            // Arrays.asList gives a fixed-size list, so calling remove on this iterator throws
            // UnsupportedOperationException.
            return Arrays.asList(provider).iterator();
        } catch (Throwable serviceConfigurationError) {
            // Keeps both the original message and the throwable as cause, so the underlying
            // failure stays in the stack trace.
            throw new ServiceConfigurationError(serviceConfigurationError.getMessage(), serviceConfigurationError);
        }
    }

    /**
     * Values and keys are interleaved: value1 goes under key1, value2 under key2, and so on. The
     * puts run in order, so with equal keys the later value wins; if key1 equals key3, the map
     * keeps value3.
     */
    public static void h(int value1, HashMap<String, Integer> map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static String l(int i) {
        // Names codes 1 to 10 in token order; 0 and anything past 10 give the string "null", not a
        // null reference.
        switch (i) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    public static String m(int i) {
        // Same table and fallback as l, so a change to one must be made in the other to keep them
        // in step.
        switch (i) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    public static String k(int filter) {
        // Only codes 1 to 3 have names, so 2 gives BAD_CONFIG and 4 gives "null".
        switch (filter) {
            case 1: return "OK";
            case 2: return "BAD_CONFIG";
            case 3: return "AUTH_ERROR";
            default: return "null";
        }
    }

    // Unknown values throw.
    public static String i(int type) {
        // Codes run from 1 to 46, and the lettered names come in blocks of nine: 11 to 19 FILM, 20
        // to 28 C, 29 to 37 D and 38 to 46 E. So 30 gives D02.
        switch (type) {
            case 1: return "NONE";
            case 2: return "PORTRAIT";
            case 3: return "VIBES";
            case 4: return "ARCTIC";
            case 5: return "VIBRANT";
            case 6: return "BINARY";
            case 7: return "FADE";
            case 8: return "LUSH";
            case 9: return "HDR";
            case 10: return "WARM";
            case 11: return "FILM_01";
            case 12: return "FILM_02";
            case 13: return "FILM_03";
            case 14: return "FILM_04";
            case 15: return "FILM_05";
            case 16: return "FILM_06";
            case 17: return "FILM_07";
            case 18: return "FILM_08";
            case 19: return "FILM_09";
            case 20: return "C01";
            case 21: return "C02";
            case 22: return "C03";
            case 23: return "C04";
            case 24: return "C05";
            case 25: return "C06";
            case 26: return "C07";
            case 27: return "C08";
            case 28: return "C09";
            case 29: return "D01";
            case 30: return "D02";
            case 31: return "D03";
            case 32: return "D04";
            case 33: return "D05";
            case 34: return "D06";
            case 35: return "D07";
            case 36: return "D08";
            case 37: return "D09";
            case 38: return "E01";
            case 39: return "E02";
            case 40: return "E03";
            case 41: return "E04";
            case 42: return "E05";
            case 43: return "E06";
            case 44: return "E07";
            case 45: return "E08";
            case 46: return "E09";
            // Throwing null raises a NullPointerException for 0, for negatives and for anything
            // past 46.
            default: throw null;
        }
    }

    // Unknown values give "null".
    public static String j(int type) {
        // Same 46-entry table as i with a different fallback, so j(47) returns "null" where i(47)
        // throws.
        switch (type) {
            case 1: return "NONE";
            case 2: return "PORTRAIT";
            case 3: return "VIBES";
            case 4: return "ARCTIC";
            case 5: return "VIBRANT";
            case 6: return "BINARY";
            case 7: return "FADE";
            case 8: return "LUSH";
            case 9: return "HDR";
            case 10: return "WARM";
            case 11: return "FILM_01";
            case 12: return "FILM_02";
            case 13: return "FILM_03";
            case 14: return "FILM_04";
            case 15: return "FILM_05";
            case 16: return "FILM_06";
            case 17: return "FILM_07";
            case 18: return "FILM_08";
            case 19: return "FILM_09";
            case 20: return "C01";
            case 21: return "C02";
            case 22: return "C03";
            case 23: return "C04";
            case 24: return "C05";
            case 25: return "C06";
            case 26: return "C07";
            case 27: return "C08";
            case 28: return "C09";
            case 29: return "D01";
            case 30: return "D02";
            case 31: return "D03";
            case 32: return "D04";
            case 33: return "D05";
            case 34: return "D06";
            case 35: return "D07";
            case 36: return "D08";
            case 37: return "D09";
            case 38: return "E01";
            case 39: return "E02";
            case 40: return "E03";
            case 41: return "E04";
            case 42: return "E05";
            case 43: return "E06";
            case 44: return "E07";
            case 45: return "E08";
            case 46: return "E09";
            default: return "null";
        }
    }
}

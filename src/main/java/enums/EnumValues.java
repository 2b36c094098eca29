package enums;

/**
 * The values of an enum kept as int codes: an enum of n constants has the codes 1 to n, in
 * declaration order (d_2.i and d_2.j name the codes of the filter enum).
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int[] of(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

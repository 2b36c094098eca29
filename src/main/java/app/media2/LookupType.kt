package app.media2

/**
 * The colour lookups, numbered from 1 in this order (lookupType). A name is also the lookup's
 * asset, lut/<name>.jpg.
 */
enum class LookupType {
    NONE, PORTRAIT, VIBES, ARCTIC, VIBRANT, BINARY, FADE, LUSH, HDR, WARM,
    FILM_01, FILM_02, FILM_03, FILM_04, FILM_05, FILM_06, FILM_07, FILM_08, FILM_09,
    C01, C02, C03, C04, C05, C06, C07, C08, C09,
    D01, D02, D03, D04, D05, D06, D07, D08, D09,
    E01, E02, E03, E04, E05, E06, E07, E08, E09;

    companion object {
        /** The name of lookup number type; "null" for a number outside 1..46. */
        @JvmStatic
        fun nameOf(type: Int): String = entries.getOrNull(type - 1)?.name ?: "null"
    }
}

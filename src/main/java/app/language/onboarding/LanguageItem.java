/*
 * Immutable holder of a language's display title, its code and the drawable resource of its flag,
 * as bound into each list row.
 */
package app.language.onboarding;

public final class LanguageItem {

    public final int iconRes;
    public final String title;

    public LanguageItem(String title, String name, String code, int iconRes) {
        this.title = title;
        this.code = code;
        this.iconRes = iconRes;
    }

    public final String code;
}

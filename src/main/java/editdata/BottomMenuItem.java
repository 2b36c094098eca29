package editdata;

/**
 * One entry of the photo editor's bottom menu: its name and icon (a drawable resource).
 */
public final class BottomMenuItem {
    public final String name;
    public final int icon;

    public BottomMenuItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}

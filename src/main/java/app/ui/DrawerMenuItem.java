package app.ui;

/**
 * One entry of the side drawer menu: the id handed to the menu's click callback, its title and an
 * optional icon (drawable resource id).
 */
public final class DrawerMenuItem {
    public final String id;
    public final String title;
    public final Integer icon;

    public DrawerMenuItem(String id, String title, Integer icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}

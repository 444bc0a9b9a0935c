package activity.base;

/** The side menu that a screen stands in for: it is told when the screen is left, to take its place again. */
public interface SideMenuListener {
    void onSideMenuItemSelected();
}

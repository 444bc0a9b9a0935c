package activity.base;

import androidx.drawerlayout.widget.DrawerLayout;

/** The base of the screens with a side menu: the drawer that holds it, which the menu button opens and closes. */
public abstract class DrawerHost extends BaseActivity {
    public DrawerLayout drawerLayout;
}

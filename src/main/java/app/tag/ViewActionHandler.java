package app.tag;

import app.ui2.PlaceholderMarker;

/**
 * A sheet's listener that hands the sheet's answer to the screen it stands for (target). For the
 * city sheet the target is the BaseActivity that takes the city.
 */
public class ViewActionHandler implements PlaceholderMarker {
    public final Object target;
    public final int kind;

    public ViewActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}

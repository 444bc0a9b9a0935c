package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

/**
 * entries is not final and stays null until assigned after construction.
 */
public final class ListHolder extends BuilderBase {
    public List entries;

    public ListHolder(Object sender, int status) {
        super(sender, status);
    }
}

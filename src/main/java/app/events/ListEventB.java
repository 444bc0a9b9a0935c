package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

/**
 * Only an EntriesRequest can be the sender; status is always 2.
 */
public final class ListEventB extends BuilderBase {
    public final List entries;

    public ListEventB(EntriesRequest sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

/**
 * Only a RecordsRequest can be the sender; status is always 2.
 */
public final class ListEventC extends BuilderBase {
    public final List entries;

    public ListEventC(RecordsRequest sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

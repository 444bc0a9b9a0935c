package app.events;

import java.util.List;

/**
 * Only a RecordsRequest can be the sender; status is always 2.
 */
public final class ListEventC extends ResultBase {
    public final List entries;

    public ListEventC(RecordsRequest sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

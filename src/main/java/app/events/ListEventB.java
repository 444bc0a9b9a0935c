/*
 * Result for an EntriesRequest holding a raw List of entries; status is always 2.
 */
package app.events;

import java.util.List;

public final class ListEventB extends ResultBase {
    public final List entries;

    public ListEventB(EntriesRequest sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

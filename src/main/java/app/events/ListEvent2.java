package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

/**
 * Only a TicketsOrderEvent can be the sender; status is always 2.
 */
public final class ListEvent2 extends BuilderBase {
    public final List entries;

    public ListEvent2(TicketsOrderEvent sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

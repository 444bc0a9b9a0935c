/*
 * Entries for a TicketsOrderEvent, which TicketEventHandler sends to createTicketsOrder; status is
 * always 2.
 */
package app.events;

import java.util.List;

public final class ListEvent2 extends ResultBase {
    public final List entries;

    public ListEvent2(TicketsOrderEvent sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}

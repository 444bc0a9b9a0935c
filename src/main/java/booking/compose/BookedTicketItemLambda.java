/*
 * Binds one BookedTicket to a three-argument composable entry point and routes each call by
 * caseIndex. Indexes 0 and 1 render lazy-list items through BookedTicketComposables, 2 renders the
 * summary section, and any other index renders the details section through TicketComposables. Each
 * call casts the three arguments to a scope, the Composer and the boxed changed flags, then passes
 * them on after the captured ticket.
 */
package booking.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

import kotlin.jvm.functions.Function3;

import bookingcards.TicketComposables;

public final class BookedTicketItemLambda implements Function3 {
    public final int caseIndex;
    public final BookedTicket ticket;

    public BookedTicketItemLambda(BookedTicket bookedTicket, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ticket = bookedTicket;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int index = this.caseIndex;
        BookedTicket bookedTicket = this.ticket;
        // Cases 0 and 1 expect a LazyItemScope as the first argument, while the other cases expect
        // a ColumnScope; passing the wrong scope for the index throws ClassCastException.
        switch (index) {
            case 0:
                return BookedTicketComposables.ticketHeaderItem(bookedTicket, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return BookedTicketComposables.ticketDetailsItem(bookedTicket, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 2:
                return TicketComposables.ticketSummarySection(bookedTicket, (ColumnScope) first, (Composer) second, ((Integer) third).intValue());
            default:
                return TicketComposables.ticketDetailsSection(bookedTicket, (ColumnScope) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}

/*
 * Adapts a ticket callback into a no-argument action whose behavior depends on caseIndex. Index 0
 * passes the whole ticket, 1 passes the ticket's vehicle registration plate, and any other index
 * passes the ticket's order. Every branch returns Unit.INSTANCE.
 */
package booking.compose;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookedTicketCallbackLambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final BookedTicket ticket;

    public BookedTicketCallbackLambda(Function1 function1, BookedTicket bookedTicket, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = function1;
        this.ticket = bookedTicket;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Function1 function1 = this.callback;
                // A null callback makes cases 0 and 1 do nothing.
                if (function1 != null) {
                    Unit result = (Unit) function1.invoke(this.ticket);
                }
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = this.callback;
                if (function12 != null) {
                    BookedTicket bookedTicket = this.ticket;
                    Vehicle vehicle;
                    // The plate is null when the ticket or its vehicle is null, so the callback
                    // must accept null; for example, a ticket without a vehicle leads to
                    // invoke(null).
                    String registrationPlate = (bookedTicket == null || (vehicle = bookedTicket.getVehicle()) == null) ? null : vehicle.getRegistrationPlate();
                    function12.invoke(registrationPlate);
                }
                return Unit.INSTANCE;
            default:
                // Unlike cases 0 and 1, this branch checks neither the ticket nor the callback for
                // null, so both must be set when caseIndex is 2 or more.
                BookingOrder order2 = this.ticket.getOrder();
                this.callback.invoke(order2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Result of a CheckoutHolder request: passes the request and the fixed value 2 to ResultBase and
 * keeps the BookingCheckout.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingCheckout;


public final class CheckoutEvent extends ResultBase {

    public final BookingCheckout checkout;

    public CheckoutEvent(final CheckoutHolder event, final BookingCheckout checkout) {
        super(event, 2);
        this.checkout = checkout;
    }

}

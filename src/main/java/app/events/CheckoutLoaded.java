/*
 * Answers a CheckoutBodyEvent by keeping the posted request beside the booking checkout, so
 * listeners can match the two.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingCheckout;

public final class CheckoutLoaded {
    public final CheckoutBodyEvent request;
    public final BookingCheckout checkout;

    public CheckoutLoaded(CheckoutBodyEvent request, BookingCheckout checkout) {
        this.request = request;
        this.checkout = checkout;
    }
}

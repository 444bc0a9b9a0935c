package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;

/**
 * Checkout event; ResultBase always gets this host and the constant 2.
 */
public final class ParkingCheckoutEvent extends ResultBase {

  public final ParkingCheckout checkout;

  public ParkingCheckoutEvent(ParkingCheckoutRequestEvent host, ParkingCheckout checkout) {
    super(host, 2);
    this.checkout = checkout;
  }
}

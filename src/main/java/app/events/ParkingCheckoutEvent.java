package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;
import ui.shimmer.BuilderBase;

/**
 * Checkout event; BuilderBase always gets this host and the constant 2.
 */
public final class ParkingCheckoutEvent extends BuilderBase {

  public final ParkingCheckout checkout;

  public ParkingCheckoutEvent(ParkingHost host, ParkingCheckout checkout) {
    super(host, 2);
    this.checkout = checkout;
  }
}

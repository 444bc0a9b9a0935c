package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethodStatus;

/**
 * Payment status event; ResultBase always gets this host and 2.
 */
public final class PaymentMethodStatusEvent extends ResultBase {

  public final PaymentMethodStatus status;

  public PaymentMethodStatusEvent(PaymentHost host, PaymentMethodStatus status) {
    super(host, 2);
    this.status = status;
  }
}

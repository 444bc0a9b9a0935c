package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import ui.shimmer.BuilderBase;

/**
 * Payment status event; BuilderBase always gets this host and 2.
 */
public final class PaymentMethodStatusEvent extends BuilderBase {

  public final PaymentMethodStatus status;

  public PaymentMethodStatusEvent(PaymentHost host, PaymentMethodStatus status) {
    super(host, 2);
    this.status = status;
  }
}

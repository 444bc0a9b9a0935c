package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethodStatus;

public final class PaymentMethodStatusResult extends ResultBase {

    public final PaymentMethodStatus status;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public PaymentMethodStatusResult(PaymentHost host, PaymentMethodStatus status) {
        super(host, 2);
        this.status = status;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodResult extends ResultBase {

    public final PaymentMethod paymentMethod;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public PaymentMethodResult(PaymentMethodHost host, PaymentMethod paymentMethod) {
        super(host, 2);
        this.paymentMethod = paymentMethod;
    }
}

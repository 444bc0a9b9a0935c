package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import ui.shimmer.BuilderBase;

public final class PaymentMethodResult extends BuilderBase {

    public final PaymentMethod paymentMethod;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public PaymentMethodResult(PaymentMethodHost host, PaymentMethod paymentMethod) {
        super(host, 2);
        this.paymentMethod = paymentMethod;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import ui.shimmer.BuilderBase;

public final class PaymentMethodStatusResult extends BuilderBase {

    public final PaymentMethodStatus status;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public PaymentMethodStatusResult(PaymentHost host, PaymentMethodStatus status) {
        super(host, 2);
        this.status = status;
    }
}

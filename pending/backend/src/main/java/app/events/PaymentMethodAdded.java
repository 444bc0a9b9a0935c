package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodAdded extends BuilderBase {

    public final PaymentMethod paymentMethod;

    public PaymentMethodAdded(Object request, PaymentMethod paymentMethod) {
        super(request, 2);
        this.paymentMethod = paymentMethod;
    }
}

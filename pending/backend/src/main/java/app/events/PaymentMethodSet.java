package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodSet extends BuilderBase {

    public final PaymentMethod savedMethod;

    public PaymentMethodSet(Object request, PaymentMethod savedMethod) {
        super(request, 2);
        this.savedMethod = savedMethod;
    }
}

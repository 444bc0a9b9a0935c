/*
 * Carries the PaymentMethod a call returned, tied to the request it answers, which may be of any
 * type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodAdded extends ResultBase {

    public final PaymentMethod paymentMethod;

    public PaymentMethodAdded(Object request, PaymentMethod paymentMethod) {
        super(request, 2);
        this.paymentMethod = paymentMethod;
    }
}

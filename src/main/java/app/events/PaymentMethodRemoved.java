/*
 * Holds the PaymentMethod returned by the call it answers, tied to a request of any type and to 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodRemoved extends ResultBase {

    public final PaymentMethod savedMethod;

    public PaymentMethodRemoved(Object request, PaymentMethod savedMethod) {
        super(request, 2);
        this.savedMethod = savedMethod;
    }
}

/*
 * Holds the saved PaymentMethod a call returned, tied to its request of any type and passing
 * ResultBase 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodChanged extends ResultBase {

    public final PaymentMethod savedMethod;

    public PaymentMethodChanged(Object request, PaymentMethod savedMethod) {
        super(request, 2);
        this.savedMethod = savedMethod;
    }
}

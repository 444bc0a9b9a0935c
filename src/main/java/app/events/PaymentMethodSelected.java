/*
 * Carries the PaymentMethod a call returned, tied to the request it answers; ResultBase receives
 * the value 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodSelected extends ResultBase {

    public final PaymentMethod paymentMethod;

    public PaymentMethodSelected(Object request, PaymentMethod paymentMethod) {
        super(request, 2);
        this.paymentMethod = paymentMethod;
    }
}

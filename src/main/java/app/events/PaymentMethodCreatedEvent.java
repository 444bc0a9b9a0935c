package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/** The payment method saved for a FormData request (posted sticky). */
public final class PaymentMethodCreatedEvent {
    public final Object request;
    public final PaymentMethod result;

    public PaymentMethodCreatedEvent(Object request, PaymentMethod result) {
        this.request = request;
        this.result = result;
    }
}

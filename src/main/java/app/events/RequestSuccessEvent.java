package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/** The payment method that an insurance quote (QuoteRequestEvent, ActionEventHandler) was made with. */
public final class RequestSuccessEvent extends ResultBase {
    public final PaymentMethod paymentMethod;

    public RequestSuccessEvent(QuoteRequestEvent request, PaymentMethod paymentMethod) {
        super(request, 2);
        this.paymentMethod = paymentMethod;
    }
}

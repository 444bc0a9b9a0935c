package app.events;

import br.com.dormerix.zonaazul.model.RegularizationOrderRequest;

/** Asks to create a regularization order (PaymentEventSubscriber, RegularizationApi.createRegularizationOrder). */
public final class CreateRegularizationOrderEvent {
    public final RegularizationOrderRequest value;

    public CreateRegularizationOrderEvent(RegularizationOrderRequest value) {
        this.value = value;
    }
}

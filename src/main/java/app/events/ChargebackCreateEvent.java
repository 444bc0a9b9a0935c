package app.events;

import br.com.dormerix.zonaazul.model.ChargebackOrderRequest;

/**
 * Creates the order that pays charged-back items; answered with OrderDetailLoaded or OrderDetailFailure.
 */
public final class ChargebackCreateEvent {

    public final ChargebackOrderRequest value;

    public ChargebackCreateEvent(ChargebackOrderRequest value) {
        this.value = value;
    }
}

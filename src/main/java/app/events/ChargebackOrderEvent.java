package app.events;

/**
 * Asks for a chargeback regularization order (value is its id); PaymentEventHandler answers with OrderUpdated or OrderUpdateFailure.
 */
public final class ChargebackOrderEvent {

    public final Long value;

    public ChargebackOrderEvent(Long value) {
        this.value = value;
    }
}

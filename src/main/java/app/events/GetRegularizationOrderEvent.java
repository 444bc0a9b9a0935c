package app.events;

/** Asks for one regularization order by its id (PaymentEventSubscriber, RegularizationApi.getRegularizationOrder). */
public final class GetRegularizationOrderEvent {
    public final Long value;

    public GetRegularizationOrderEvent(Long value) {
        this.value = value;
    }
}

package app.events;

/** Asks to delete a regularization order by its id (PaymentEventSubscriber, RegularizationApi.deleteRegularizationOrder). */
public final class DeleteRegularizationOrderEvent {
    public final Long value;

    public DeleteRegularizationOrderEvent(Long value) {
        this.value = value;
    }
}

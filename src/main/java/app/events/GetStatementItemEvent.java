package app.events;

/**
 * Asks for one item of the toll tag statement (ApiEventHandler3); answered with
 * StatementItemLoaded or TollTagFailure.
 */
public final class GetStatementItemEvent {
    public final Long value;

    public GetStatementItemEvent(Long value) {
        this.value = value;
    }
}

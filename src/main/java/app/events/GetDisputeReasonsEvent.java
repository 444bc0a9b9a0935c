package app.events;

/**
 * Asks for the reasons a toll transaction can be disputed for, by place type (ApiEventHandler3);
 * answered with TollListResult or TollTagFailure.
 */
public final class GetDisputeReasonsEvent {
    public final String value;

    public GetDisputeReasonsEvent(String value) {
        this.value = value;
    }
}

package app.events;

/**
 * Asks for the statement of one parking access (ServiceEventHandlerB); answered with AccessStatementResult or AccessStatementFailure.
 */
public final class AccessStatementRequest {

    public final Long locationId;

    public AccessStatementRequest(Long locationId) {
        this.locationId = locationId;
    }
}

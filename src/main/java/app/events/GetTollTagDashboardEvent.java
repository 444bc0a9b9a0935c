package app.events;

/**
 * Asks for the toll tag dashboard of a plate (ApiEventHandler3); answered with
 * TollTagDashboardLoaded or TollTagFailure.
 */
public final class GetTollTagDashboardEvent {
    public final String value;

    public GetTollTagDashboardEvent(String value) {
        this.value = value;
    }
}

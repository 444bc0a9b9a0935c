package app.events;

/**
 * Asks for a garage's monthly parking plans (ApiEventSubscriber); answered with PlansLoaded or
 * PlansError.
 */
public final class PlansEvent {

    public final int value;

    public PlansEvent(int value) {
        this.value = value;
    }
}

package app.events;

/** A ping ApiEventHandler sends without waiting for its answer (ApiService.sendSilentRequest). */
public final class SilentRequestEvent {
    public final String value;

    public SilentRequestEvent(String value) {
        this.value = value;
    }
}

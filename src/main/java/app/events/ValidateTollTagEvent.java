package app.events;

/**
 * Checks a toll tag by its serial number before activation (ApiEventHandler3); answered with
 * TollTagValidated or TollTagFailure.
 */
public final class ValidateTollTagEvent {
    public final String value;

    public ValidateTollTagEvent(String value) {
        this.value = value;
    }
}

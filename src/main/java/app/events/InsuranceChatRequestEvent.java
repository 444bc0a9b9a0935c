package app.events;

/**
 * Asks to open an insurance chat for a vehicle; answered with InsuranceChatRequestedEvent or
 * InsuranceChatErrorEvent.
 */
public final class InsuranceChatRequestEvent {

    public final String registrationPlate;
    public final String experimentId;

    public InsuranceChatRequestEvent(String registrationPlate, String experimentId) {
        this.registrationPlate = registrationPlate;
        this.experimentId = experimentId;
    }
}

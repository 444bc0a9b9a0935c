package app.events;

/**
 * Asks for the insurance quotes or the quote form of a vehicle; answered with QuotesLoadedEvent or
 * FormPortoResult, or with QuoteErrorEvent or SyncFailureEvent. requestId is the screen's
 * pre-checkout or request id, if any.
 */
public final class QuoteRequest {

    public final String registrationPlate;
    public final Object requestId;

    public QuoteRequest(String registrationPlate, Object requestId) {
        this.registrationPlate = registrationPlate;
        this.requestId = requestId;
    }
}

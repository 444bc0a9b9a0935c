package app.events;

/**
 * Asks for the CCB terms (TicketEventHandler); answered with CCBTermsLoaded.
 */
public final class CcbTermsRequest {
}

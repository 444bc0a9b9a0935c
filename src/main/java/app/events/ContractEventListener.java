package app.events;

/**
 * Asks for the reasons a monthly parking subscription can be cancelled for (ApiEventSubscriber);
 * answered with PlanOptionsLoadedEvent or TicketErrorEvent.
 */
public final class ContractEventListener {
}

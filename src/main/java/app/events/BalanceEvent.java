package app.events;

/** Asks for the balance products; the answer is BalanceLoaded or BalanceErrorEvent. */
public final class BalanceEvent {
}

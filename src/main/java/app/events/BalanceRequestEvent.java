package app.events;

/** Asks for the user's balance again (the balance screen's update action). */
public final class BalanceRequestEvent {
}

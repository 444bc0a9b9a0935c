package app.events;

/** Asks ApiEventHandler to refresh the wallet balance (ApiService.getBalanceRefresh). */
public final class BalanceRefreshEvent {
}

/*
 * Immutable message carrying one account id, boxed so it may be null.
 */
package app.events;

public final class AccountIdEvent {

    public final Long accountId;

    public AccountIdEvent(Long accountId) {
        this.accountId = accountId;
    }
}

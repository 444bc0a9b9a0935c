/*
 * Holds one boxed Long account id in a final field; null is stored as given.
 */
package app.events;

public final class AccountIdHolder {

    public final Long accountId;

    public AccountIdHolder(final Long accountId) {
        this.accountId = accountId;
    }

}

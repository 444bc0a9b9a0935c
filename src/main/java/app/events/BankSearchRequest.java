package app.events;

/**
 * Asks for the banks offered for direct debit on an insurance pre-checkout; answered with
 * BankListEvent or BankErrorEvent. preCheckoutId is null when there is no pre-checkout.
 */
public final class BankSearchRequest {

    public final Integer preCheckoutId;

    public BankSearchRequest(Integer preCheckoutId) {
        this.preCheckoutId = preCheckoutId;
    }
}

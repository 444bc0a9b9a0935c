package app.events;

/**
 * Asks for the fuel products and any pending fuel order (ProductListActivity); walletSource is
 * "GOOGLEPAY" when that wallet can pay. Answered with FuelProductsResultEvent or FuelLoadErrorEvent.
 */
public final class FuelProductsRequestEvent {
    public final String walletSource;

    public FuelProductsRequestEvent(String walletSource) {
        this.walletSource = walletSource;
    }
}

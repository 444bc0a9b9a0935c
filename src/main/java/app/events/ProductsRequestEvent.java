package app.events;

/**
 * Asks for the products a corporate user can buy (ProductListActivity); answered with
 * ProductsResultEvent or ProductsErrorEvent.
 */
public final class ProductsRequestEvent {
}

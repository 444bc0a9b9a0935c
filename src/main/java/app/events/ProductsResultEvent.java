/*
 * Wraps the ProductList returned for a ProductsRequestEvent, tying it to that request and passing
 * ResultBase 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ProductList;

/** The products answering a ProductsRequestEvent. */
public final class ProductsResultEvent extends ResultBase {
    public final ProductList result;

    public ProductsResultEvent(ProductsRequestEvent request, ProductList result) {
        super(request, 2);
        this.result = result;
    }
}

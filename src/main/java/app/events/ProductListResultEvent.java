package app.events;

import br.com.dormerix.zonaazul.model.ProductList;

/** The products answering a TagPairEvent of the product list screen. */
public final class ProductListResultEvent extends ResultBase {
    public final ProductList list;

    public ProductListResultEvent(Object request, ProductList list) {
        super(request, 2);
        this.list = list;
    }
}

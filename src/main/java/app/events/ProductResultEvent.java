/*
 * Result for a PaymentTypesRequestEvent: the request and fixed value 2 go to ResultBase, and the
 * ProductAndPaymentTypeResult is kept in a final field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult;


public final class ProductResultEvent extends ResultBase {

    public final ProductAndPaymentTypeResult result;

    public ProductResultEvent(final PaymentTypesRequestEvent event, final ProductAndPaymentTypeResult result) {
        super(event, 2);
        this.result = result;
    }

}

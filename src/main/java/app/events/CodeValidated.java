package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingValue;

/**
 * The discount of a valid coupon code, answering a CodeHolder.
 */
public final class CodeValidated extends ResultBase {

    public final BillingValue discount;

    public CodeValidated(CodeHolder request, BillingValue discount) {
        super(request, 2);
        this.discount = discount;
    }
}

/*
 * Wraps one BillingFirstRequest in a final field so it travels as a single object.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest;

public final class BillingFirstData {

    public final BillingFirstRequest request;

    public BillingFirstData(final BillingFirstRequest request) {
        this.request = request;
    }

}

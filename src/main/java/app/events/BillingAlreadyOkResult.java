package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

public final class BillingAlreadyOkResult extends ResultBase {

    public final BillingAlreadyOk billingAlreadyOk;

    /**
     * The BillingFirstData host is passed to ResultBase with the code always fixed at 2.
     */
    public BillingAlreadyOkResult(BillingFirstData host, BillingAlreadyOk billingAlreadyOk) {
        super(host, 2);
        this.billingAlreadyOk = billingAlreadyOk;
    }
}

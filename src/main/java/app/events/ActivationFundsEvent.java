package app.events;

import br.com.dormerix.zonaazul.model.ActivationFunds;

public final class ActivationFundsEvent extends ResultBase {

    public final ActivationFunds funds;

    /**
     * The source is the ActivationQueryEvent that asked for the funds, and the ResultBase
     * argument is fixed at 2.
     */
    public ActivationFundsEvent(ActivationQueryEvent source, ActivationFunds funds) {
        super(source, 2);
        this.funds = funds;
    }
}

package app.events;

import ui.shimmer.BuilderBase;
import br.com.dormerix.zonaazul.model.ActivationFunds;

public final class ActivationFundsEvent extends BuilderBase {

    public final ActivationFunds funds;

    /**
     * The source is the ActivationQueryEvent that asked for the funds, and the BuilderBase
     * argument is fixed at 2.
     */
    public ActivationFundsEvent(ActivationQueryEvent source, ActivationFunds funds) {
        super(source, 2);
        this.funds = funds;
    }
}

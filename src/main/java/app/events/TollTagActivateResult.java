package app.events;

import br.com.dormerix.zonaazul.model.TollTagActivateStatus;
import ui.shimmer.BuilderBase;

public final class TollTagActivateResult extends BuilderBase {

    public final TollTagActivateStatus status;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public TollTagActivateResult(TollTagHost host, TollTagActivateStatus status) {
        super(host, 2);
        this.status = status;
    }
}

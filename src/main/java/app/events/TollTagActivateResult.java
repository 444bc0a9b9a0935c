package app.events;

import br.com.dormerix.zonaazul.model.TollTagActivateStatus;

public final class TollTagActivateResult extends ResultBase {

    public final TollTagActivateStatus status;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public TollTagActivateResult(ActivateTollTagEvent host, TollTagActivateStatus status) {
        super(host, 2);
        this.status = status;
    }
}

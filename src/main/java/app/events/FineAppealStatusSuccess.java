package app.events;

import br.com.dormerix.zonaazul.model.FineAppeal;

/**
 * The fine appeal answering an AccountPlateEvent (appeal id and preferred wallet).
 */
public final class FineAppealStatusSuccess extends ResultBase {

    public final FineAppeal appeal;

    public FineAppealStatusSuccess(AccountPlateEvent request, FineAppeal appeal) {
        super(request, 2);
        this.appeal = appeal;
    }
}

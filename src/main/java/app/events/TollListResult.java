package app.events;

import java.util.List;

public final class TollListResult extends ResultBase {

    public final List items;

    /**
     * The GetDisputeReasonsEvent is passed to ResultBase with the fixed code 2.
     */
    public TollListResult(GetDisputeReasonsEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}

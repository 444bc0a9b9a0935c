package app.events;

import java.util.List;

public final class StationListResult extends ResultBase {

    public final List items;

    /**
     * The GasStationsRequestEvent is passed to ResultBase with the fixed code 2.
     */
    public StationListResult(GasStationsRequestEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}

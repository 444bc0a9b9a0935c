package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class StationListResult extends BuilderBase {

    public final List items;

    /**
     * The StationHost is passed to BuilderBase with the fixed code 2.
     */
    public StationListResult(StationHost host, List items) {
        super(host, 2);
        this.items = items;
    }
}

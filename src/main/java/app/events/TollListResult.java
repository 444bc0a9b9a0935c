package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class TollListResult extends BuilderBase {

    public final List items;

    /**
     * The TollHost is passed to BuilderBase with the fixed code 2.
     */
    public TollListResult(TollHost host, List items) {
        super(host, 2);
        this.items = items;
    }
}

package app.events;

import java.util.List;

public final class TollListResult extends ResultBase {

    public final List items;

    /**
     * The TollHost is passed to ResultBase with the fixed code 2.
     */
    public TollListResult(TollHost host, List items) {
        super(host, 2);
        this.items = items;
    }
}

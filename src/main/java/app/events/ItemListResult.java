package app.events;

import java.util.List;

public final class ItemListResult extends ResultBase {

    public final List items;

    /**
     * The ValueHolder host is passed to ResultBase with the fixed code 2.
     */
    public ItemListResult(ValueHolder host, List items) {
        super(host, 2);
        this.items = items;
    }
}

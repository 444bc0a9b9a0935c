package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class ItemListResult extends BuilderBase {

    public final List items;

    /**
     * The ValueHolder host is passed to BuilderBase with the fixed code 2.
     */
    public ItemListResult(ValueHolder host, List items) {
        super(host, 2);
        this.items = items;
    }
}

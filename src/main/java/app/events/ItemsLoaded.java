/*
 * Result for an ItemsRequest; items is a raw List, so elements are unchecked.
 */
package app.events;

import java.util.List;

public final class ItemsLoaded extends ResultBase {
    public final List items;

    public ItemsLoaded(ItemsRequest sender, List items) {
        super(sender, 2);
        this.items = items;
    }
}

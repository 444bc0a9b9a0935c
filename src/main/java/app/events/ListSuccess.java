package app.events;

import java.util.List;

/**
 * Posted when the request event's call succeeds.
 */
public final class ListSuccess extends ResultBase {

    public final List list;

    public ListSuccess(Object request, List list) {
        super(request, 2);
        this.list = list;
    }
}

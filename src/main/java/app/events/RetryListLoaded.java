package app.events;

import java.util.List;

/**
 * Posted when the request event's call succeeds.
 */
public final class RetryListLoaded extends ResultBase {

    public final List list;

    public RetryListLoaded(Object request, List list) {
        super(request, 2);
        this.list = list;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.PagedResult;

/**
 * Posted when the request event's call succeeds.
 */
public final class PagedOrdersLoaded extends ResultBase {

    public final PagedResult pagedResult;

    public PagedOrdersLoaded(Object request, PagedResult pagedResult) {
        super(request, 2);
        this.pagedResult = pagedResult;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.History;

/**
 * Asks for a page of the user's history, all of it (null type) or of one type; id is the page
 * (HistoryEventHandler). Answered with PagedOrdersLoaded or FailureEvent.
 */
public final class HistoryRequest {
    public final History.Type type;
    public final Integer id;

    public HistoryRequest(History.Type type, Integer id) {
        this.type = type;
        this.id = id;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.TollTagStatementBody;

/**
 * Asks for one page of the toll tag statement (ApiEventHandler3); answered with DashboardLoadedEvent
 * or an ErrorEvent.
 */
public final class GetStatementEvent {

    public TollTagStatementBody value;
}

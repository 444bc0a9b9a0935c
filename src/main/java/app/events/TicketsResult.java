package app.events;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;

import java.util.List;

/** The vehicle tax cards answering a TicketsRequest (the TOTAL_DEBTS card among them). */
public final class TicketsResult {
    public final TicketsRequest request;
    public final List<SubmenuDashboard> tickets;

    public TicketsResult(TicketsRequest request, List<SubmenuDashboard> tickets) {
        this.request = request;
        this.tickets = tickets;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.TollTagDashboardItem;

/**
 * One toll tag statement item, answering a GetStatementItemEvent or an AddTransactionDisputeEvent
 * (the disputed item).
 */
public final class StatementItemLoaded extends ResultBase {

    public final TollTagDashboardItem item;

    public StatementItemLoaded(Object request, TollTagDashboardItem item) {
        super(request, 2);
        this.item = item;
    }
}

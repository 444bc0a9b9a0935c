package app.events;

import java.util.List;

/** The balance products (DashboardProduct) that a BalanceEvent asked for. */
public final class BalanceLoaded extends ResultBase {

    public final List products;

    public BalanceLoaded(BalanceEvent request, List products) {
        super(request, 2);
        this.products = products;
    }
}

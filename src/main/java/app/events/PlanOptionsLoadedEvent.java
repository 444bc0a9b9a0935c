package app.events;

import java.util.List;

/**
 * The reasons a subscription can be cancelled for, answering a ContractEventListener.
 */
public final class PlanOptionsLoadedEvent extends ResultBase {

    public final List<Object> options;

    public PlanOptionsLoadedEvent(ContractEventListener request, List<Object> options) {
        super(request, 2);
        this.options = options;
    }
}

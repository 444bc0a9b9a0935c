package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class PlanListResult extends BuilderBase {

    public List items;

    /**
     * items stays null until a caller assigns it after construction.
     */
    public PlanListResult(Object host, int code) {
        super(host, code);
    }
}

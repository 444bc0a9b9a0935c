package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class ClaimListResult extends BuilderBase {

    public List items;

    /**
     * items stays null until a caller assigns it after construction.
     */
    public ClaimListResult(Object host, int code) {
        super(host, code);
    }
}

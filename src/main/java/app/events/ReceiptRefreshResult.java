package app.events;

import ui.shimmer.BuilderBase;

public final class ReceiptRefreshResult extends BuilderBase {

    /**
     * The caller chooses the code, unlike the typed results fixed at 2.
     */
    public ReceiptRefreshResult(Object host, int code) {
        super(host, code);
    }
}

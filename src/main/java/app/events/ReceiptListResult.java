package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class ReceiptListResult extends BuilderBase {

    public final List items;

    /**
     * The ReceiptHost is passed to BuilderBase with the fixed code 2.
     */
    public ReceiptListResult(ReceiptHost host, List items) {
        super(host, 2);
        this.items = items;
    }
}

package app.events;

import java.util.List;

public final class ReceiptListResult extends ResultBase {

    public final List items;

    /**
     * The ReceiptHost is passed to ResultBase with the fixed code 2.
     */
    public ReceiptListResult(ReceiptHost host, List items) {
        super(host, 2);
        this.items = items;
    }
}

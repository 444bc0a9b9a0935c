package app.events;

import br.com.dormerix.zonaazul.model.InboxItem;

public final class InboxItemResult extends ResultBase {

    public final InboxItem inboxItem;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public InboxItemResult(InboxHost host, InboxItem inboxItem) {
        super(host, 2);
        this.inboxItem = inboxItem;
    }
}

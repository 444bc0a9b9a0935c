package app.events;

import br.com.dormerix.zonaazul.model.InboxItem;
import ui.shimmer.BuilderBase;

public final class InboxItemResult extends BuilderBase {

    public final InboxItem inboxItem;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public InboxItemResult(InboxHost host, InboxItem inboxItem) {
        super(host, 2);
        this.inboxItem = inboxItem;
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.InsuranceChatRequested;
import ui.shimmer.BuilderBase;

/**
 * request is not final and stays null until assigned after construction.
 */
public final class InsuranceChatRequestedEvent extends BuilderBase {
    public InsuranceChatRequested request;

    public InsuranceChatRequestedEvent(Object sender, int status) {
        super(sender, status);
    }
}

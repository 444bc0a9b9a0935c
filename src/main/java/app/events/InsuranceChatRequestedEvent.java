package app.events;

import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

/**
 * request is not final and stays null until assigned after construction.
 */
public final class InsuranceChatRequestedEvent extends ResultBase {
    public InsuranceChatRequested request;

    public InsuranceChatRequestedEvent(Object sender, int status) {
        super(sender, status);
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

/**
 * Answers an InsuranceChatRequestEvent. chatRequested is not final and stays null until assigned
 * after construction.
 */
public final class InsuranceChatRequestedEvent extends ResultBase {
    public InsuranceChatRequested chatRequested;

    public InsuranceChatRequestedEvent(Object sender, int status) {
        super(sender, status);
    }
}

package app.events;

import br.com.dormerix.zonaazul.model.Message;

import ui.shimmer.BuilderBase;

/**
 * The constructor never sets message, so it stays null until assigned.
 */
public final class MessageEvent extends BuilderBase {

    public Message message;

    public MessageEvent(final Object event, final int builderId) {
        super(event, builderId);
    }

}

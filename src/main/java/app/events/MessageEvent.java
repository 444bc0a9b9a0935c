/*
 * Result carrying a Message; the caller chooses the ResultBase id, and message stays null until
 * assigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Message;


public final class MessageEvent extends ResultBase {

    public Message message;

    public MessageEvent(final Object event, final int builderId) {
        super(event, builderId);
    }

}

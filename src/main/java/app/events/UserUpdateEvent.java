package app.events;

import br.com.dormerix.zonaazul.model.User;

/** Asks the server to save the edited user. */
public final class UserUpdateEvent {

    public User user;
}

package app.events;

import br.com.dormerix.zonaazul.model.User;

/** The UserUpdateEvent was saved: user is the server's copy. */
public final class UserUpdatedEvent extends ResultBase {

    public final User user;

    public UserUpdatedEvent(UserUpdateEvent request, User user) {
        super(request, 2);
        this.user = user;
    }
}

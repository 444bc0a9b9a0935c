package app.events;

import br.com.dormerix.zonaazul.model.User;

/** The login or registration that request asked for succeeded: user is the signed-in user. */
public final class UserAuthenticatedEvent extends ResultBase {

    public final User user;

    public UserAuthenticatedEvent(Object request, User user) {
        super(request, 2);
        this.user = user;
    }
}

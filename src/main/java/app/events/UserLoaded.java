/*
 * The user a request returned, kept with that request so subscribers can match it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

public final class UserLoaded {
    public final Object request;
    public final User user;

    public UserLoaded(Object request, User user) {
        this.request = request;
        this.user = user;
    }
}

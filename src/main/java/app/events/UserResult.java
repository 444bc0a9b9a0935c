/*
 * Result pairing an ActivationDismissedEvent host with a User, always with code 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

public final class UserResult extends ResultBase {

    public final User user;

    public UserResult(ActivationDismissedEvent host, User user) {
        super(host, 2);
        this.user = user;
    }
}

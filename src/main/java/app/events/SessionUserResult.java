/*
 * Result pairing a SocialLoginRequest host with a User, always passing code 2 to ResultBase.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

public final class SessionUserResult extends ResultBase {

    public final User user;

    public SessionUserResult(SocialLoginRequest host, User user) {
        super(host, 2);
        this.user = user;
    }
}

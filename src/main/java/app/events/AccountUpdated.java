package app.events;

import br.com.dormerix.zonaazul.model.User;

/**
 * The user as the server keeps it after an AccountRequest.
 */
public final class AccountUpdated extends ResultBase {

    public final User user;

    public AccountUpdated(AccountRequest request, User user) {
        super(request, 2);
        this.user = user;
    }
}

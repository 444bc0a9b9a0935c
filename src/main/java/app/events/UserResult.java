package app.events;

import br.com.dormerix.zonaazul.model.User;
import ui.shimmer.BuilderBase;

public final class UserResult extends BuilderBase {

    public final User user;

    /**
     * The ActivationDismissedEvent host is paired with the fixed code 2.
     */
    public UserResult(ActivationDismissedEvent host, User user) {
        super(host, 2);
        this.user = user;
    }
}

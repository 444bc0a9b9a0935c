package app.events;

import br.com.dormerix.zonaazul.model.User;

/** Creates the user through ApiEventHandler, with the token of the phone number's one-time code (ApiService.saveUser). */
public final class UserSaveEvent {
    public final String token;
    public final User user;

    public UserSaveEvent(String token, User user) {
        this.token = token;
        this.user = user;
    }
}

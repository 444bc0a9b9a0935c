package app.events;

import br.com.dormerix.zonaazul.model.User;

/** Asks the server to register user, signed up directly or through socialProvider. */
public final class RegisterUserEvent {

    public String socialProvider;

    public User user;
}

/*
 * Holds a public parking login together with its request in plain fields, not through ResultBase.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PublicParkingLogin;

public final class PublicParkingLoaded {
    public final Object request;
    public final PublicParkingLogin login;

    public PublicParkingLoaded(Object request, PublicParkingLogin login) {
        this.request = request;
        this.login = login;
    }
}

/*
 * Mutable holder; address stays null until it is assigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.UserAddress;

public final class UserAddressHolder {
    public UserAddress address;
}

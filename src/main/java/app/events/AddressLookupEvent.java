/*
 * Answers a ZipCodeLookupEvent with the address found, keeping the request so the result can be
 * tied to its lookup.
 */
package app.events;

import br.com.dormerix.zonaazul.model.UserAddress;

public final class AddressLookupEvent {
    public final ZipCodeLookupEvent request;
    public final UserAddress address;

    public AddressLookupEvent(ZipCodeLookupEvent request, UserAddress address) {
        this.request = request;
        this.address = address;
    }
}

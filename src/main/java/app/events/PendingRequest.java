package app.events;

import br.com.dormerix.zonaazul.model.UserAddress;

/**
 * Sends the billing address filled in the bank slip sheet when the sheet was given form data
 * (FormClickListener); answered with ResultEventB or ErrorEvent3. The address is set after
 * construction.
 */
public final class PendingRequest {
    public UserAddress address;
}

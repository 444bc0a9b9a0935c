/*
 * Pairs a CredentialsRequest sender, which ApiEventSubscriber sends to getCredentials, with a
 * CredentialsLoaded model; status is always 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

public final class CredentialsLoaded2 extends ResultBase {
    public final CredentialsLoaded credentials;

    public CredentialsLoaded2(CredentialsRequest sender, CredentialsLoaded credentials) {
        super(sender, 2);
        this.credentials = credentials;
    }
}

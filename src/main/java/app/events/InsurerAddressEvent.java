/*
 * Result carrying an InsurerAddress; address is public and mutable, null until assigned after
 * construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerAddress;


public final class InsurerAddressEvent extends ResultBase {

    public InsurerAddress address;

    public InsurerAddressEvent(final Object event, final int builderId) {
        super(event, builderId);
    }

}

package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

/**
 * The invoices of a monthly parking subscription, answering an InvoicesEvent.
 */
public final class InvoicesLoaded extends ResultBase {

    public final CredentialDetails details;

    public InvoicesLoaded(InvoicesEvent request, CredentialDetails details) {
        super(request, 2);
        this.details = details;
    }
}

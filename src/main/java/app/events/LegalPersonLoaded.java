package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.LegalPerson;

/**
 * The billing account (company data for the invoices), answering an AccountIdEvent.
 */
public final class LegalPersonLoaded extends ResultBase {

    public final LegalPerson legalPerson;

    public LegalPersonLoaded(AccountIdEvent request, LegalPerson legalPerson) {
        super(request, 2);
        this.legalPerson = legalPerson;
    }
}

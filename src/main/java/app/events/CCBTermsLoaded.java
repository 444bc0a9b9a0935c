/*
 * Result for a CcbTermsRequest, which TicketEventHandler sends to getCcbTerms; status always 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CCBTerms;

public final class CCBTermsLoaded extends ResultBase {
    public final CCBTerms terms;

    public CCBTermsLoaded(CcbTermsRequest sender, CCBTerms terms) {
        super(sender, 2);
        this.terms = terms;
    }
}

/*
 * Carries the FormQuote list returned for one QuoteRequest; response is that list, and ResultBase
 * receives 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.FormQuote;
import java.util.List;

/**
 * The quotes answering a QuoteRequest.
 */
public final class QuotesLoadedEvent extends ResultBase {

    public final List<FormQuote> response;

    public QuotesLoadedEvent(QuoteRequest request, List<FormQuote> response) {
        super(request, 2);
        this.response = response;
    }
}

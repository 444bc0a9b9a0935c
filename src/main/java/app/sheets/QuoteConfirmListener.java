/*
 * Receives a quote with its number, label and confirmed flag together.
 */
package app.sheets;

import br.com.dormerix.zonaazul.model.form.InsuranceQuote;

public interface QuoteConfirmListener {
    void onQuoteConfirmed(InsuranceQuote insuranceQuote, Integer quoteNumber, String label, boolean confirmed);
}

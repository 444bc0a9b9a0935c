package app.insurance.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.form.FormQuote
import insurance.QuoteColumn
import insurance.QuoteFields

/** A quote's form inside [padding]: its title and its fields, one title and text each. */
@Composable
fun quoteFormContent(quote: FormQuote, padding: PaddingValues): Unit? {
    QuoteColumn(Modifier.padding(padding)) { QuoteFields(quote) }
    return Unit
}

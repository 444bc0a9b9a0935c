/*
 * Renders the insurer card's offer as one list row: a padded column, spaced 12 dp, that draws the
 * offer's bullet lines and then the fields of its form.
 */
package app.insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormPorto
import insurance.QuoteFields
import insurance.QuoteLines

/** The insurer card's offer as a list row: its bullets, then its form's title and fields. */
@Composable
fun portoFormItem(formPorto: FormPorto, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Bullets are drawn first, so they sit above the form in the column.
        QuoteLines(formPorto.bullets)
        QuoteFields(formPorto.form)
    }
    // Returning Unit as Unit? lets callers take the item as a value.
    return Unit
}

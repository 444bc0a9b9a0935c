package app.insurance.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.form.FormQuote
import insurance.QuoteColumn
import insurance.QuoteFields
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** A quote's form inside [padding]: its title and its fields, one title and text each. */
@Composable
fun quoteFormContent(quote: FormQuote, padding: PaddingValues): Unit? {
    QuoteColumn(Modifier.padding(padding)) { QuoteFields(quote) }
    return Unit
}

/** A lazy list item that shows a title [label]. */
@Composable
@JvmName("titleItem")
fun quoteTitleItem(label: String, scope: LazyItemScope): Unit? {
    Text(label, Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    return Unit
}

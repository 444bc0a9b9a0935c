package app.ui.lazy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import components.HtmlText
import theme.AppTheme

/** The title of the automatic activation sheet. */
@Composable
fun ActivationSheetHeader(sheet: ActivationAutoSheet) {
    Text(
        text = sheet.title ?: "",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** The description of the automatic activation sheet (HTML, with the app's <highlight> marks). */
@Composable
fun ActivationSheetBody(sheet: ActivationAutoSheet) {
    HtmlText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        html = sheet.description ?: "",
        addType = "HIGHLIGHT",
    )
}

/** The footnote of the automatic activation sheet, in small secondary text. */
@Composable
fun ActivationSheetFooter(sheet: ActivationAutoSheet) {
    HtmlText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        html = sheet.footnote ?: "",
        color = AppTheme.colors.textSecondary,
        fontSize = 12.sp,
    )
}

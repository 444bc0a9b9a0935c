/*
 * Draws a section's title as a full-width bold line. A null title shows as empty text.
 */
@file:JvmName("BookingAvailabilityItems")

package booking.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookingSection
import theme.AppTheme

/** The title that opens a section of a booking feature's page. */
@Composable
fun sectionItem(section: BookingSection, scope: LazyItemScope): Unit? {
    // The 8 dp vertical padding lies inside the full width and keeps consecutive section titles
    // apart.
    Text(section.title.orEmpty(), Modifier.fillMaxWidth().padding(vertical = 8.dp), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    return Unit
}

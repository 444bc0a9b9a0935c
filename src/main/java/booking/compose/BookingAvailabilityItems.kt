@file:JvmName("BookingAvailabilityItems")

package booking.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.booking.BookingSection

/** The line that opens a section of a booking place's page (the section answer carries no title yet). */
@Composable
fun sectionItem(section: BookingSection, scope: LazyItemScope): Unit? {
    Divider(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
    return Unit
}

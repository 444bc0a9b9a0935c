/*
 * Draws one parking access entry as a padded column: a bold title, with a smaller description line
 * under it when there is one.
 */
package parkingaccess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import parkingmodels.ParkingAccessItem
import theme.AppTheme

/** The list items of the parking access screens. */
object ParkingAccessComposables {

    /** The access entry (BookingScreenLambda 20): its title and, when there is one, its description. */
    @JvmStatic
    @Composable
    fun accessItem(item: ParkingAccessItem, scope: LazyItemScope): Unit? {
        // Inset 16 dp at the sides and 12 dp above and below, across the full width.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // A null title draws an empty text rather than leaving the line out.
            Text(item.title ?: "", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Only a null description is skipped; an empty string still draws a line.
            item.description?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        }
        // The nullable return type is always filled with Unit.
        return Unit
    }
}

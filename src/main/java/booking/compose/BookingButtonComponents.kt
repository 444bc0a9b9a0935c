/*
 * Builds the booking dashboard as one LazyColumn: a row of two outlined buttons, a tappable search
 * line, then one card per place. Each tap only forwards to a caller's callback. The buttons go to
 * onMyBookings and onAllBookings, the search line to onSearch with null, and a card to
 * onFeatureClick with its item. The screen therefore keeps no state of its own. buttonsItem, also
 * callable as a static method, draws the button row from inside the first list item.
 */
package booking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.jalravo.ssa.R
import theme.AppTheme

/** The booking dashboard: the user's bookings, the places to search, and the bookable features. */
object BookingButtonComponents {

    /**
     * The dashboard's list: the two booking buttons ([onMyBookings], [onAllBookings]), the search
     * line ([onSearch], with no code) and one card per feature of [items] ([onFeatureClick]).
     */
    @Composable
    fun BookingDashboardScreen(
        modifier: Modifier = Modifier,
        items: List<BookingAvailabilityItem>,
        onMyBookings: () -> Unit,
        onAllBookings: () -> Unit,
        onFeatureClick: (BookingAvailabilityItem) -> Unit,
        onSearch: (String?) -> Unit,
    ) {
        val colors = AppTheme.colors
        LazyColumn(modifier.fillMaxWidth()) {
            // The first fixed item hands its own LazyItemScope on to buttonsItem.
            item { buttonsItem(onMyBookings, onAllBookings, this) }
            item {
                // The search line always passes null to onSearch, so the callback gets no query
                // text from here.
                Text(
                    stringResource(R.string.scr_booking_search_place),
                    Modifier.fillMaxWidth().clickable { onSearch(null) }.padding(16.dp),
                    color = colors.primary,
                    fontSize = 14.sp,
                )
            }
            // No key is given, so cards are tracked by position. An empty list leaves only the
            // buttons and the search line.
            items(items) { item ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .background(colors.cardBackground, RoundedCornerShape(12.dp))
                        .clickable { onFeatureClick(item) }
                        .padding(16.dp),
                ) {
                    // This card has the same layout as itemContent's: a null title shows empty,
                    // and a null type drops the second line.
                    Text(item.title.orEmpty(), color = colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    item.type?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp) }
                }
            }
        }
    }

    /** The row of the two buttons on top of the dashboard: the user's bookings and all bookings. */
    @JvmStatic
    @Composable
    fun buttonsItem(onMyBookings: () -> Unit, onAllBookings: () -> Unit, scope: LazyItemScope): Unit? {
        // The Row's 16 dp padding insets both buttons from the list edges.
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // Both buttons have weight 1f and split the row evenly. The first one's 8 dp end
            // padding is the gap between them and comes out of its own half.
            OutlinedButton(onClick = onMyBookings, modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                Text(stringResource(R.string.booking_user_title))
            }
            OutlinedButton(onClick = onAllBookings, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.booking_title))
            }
        }
        return Unit
    }
}

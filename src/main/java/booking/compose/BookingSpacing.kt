@file:JvmName("BookingSpacing")

package booking.compose

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [modifier] made [dp] tall: the gap between the booking lists' cards, for Java callers (the JVM
 * names of Modifier.height and of the Dp constructor carry a '-' that Java can't name).
 */
fun heightDp(modifier: Modifier, dp: Int): Modifier = modifier.height(dp.dp)

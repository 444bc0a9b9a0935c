@file:JvmName("BookingCardComposables")

package bookingcards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.input.ListRows

/** The lines of a booking card inside its column (ComposeListLambda 10). */
@JvmName("b")
@Composable
fun cardRows(items: List<*>, scope: ColumnScope): Unit? {
    ListRows(items)
    return Unit
}

@file:JvmName("TicketComposables")

package ticket

import androidx.compose.runtime.Composable
import app.parking.monthly.GenericStatusBottomSheet

/** The sheet that tells a booking ticket can no longer be cancelled: title, text and a button. */
@Composable
fun CancellationNotPermittedBottomSheet(
    title: String?,
    subtitle: String?,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
) {
    GenericStatusBottomSheet(title, subtitle, confirmText, onConfirm)
}

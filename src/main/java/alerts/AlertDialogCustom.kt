package alerts

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.jalravo.ssa.R

/**
 * A confirmation dialog of the Compose screens: a title, an optional text, and confirm and cancel
 * buttons. Cancel, back and a tap outside all call [onDismiss].
 */
@Composable
fun AlertDialogCustom(
    title: String,
    text: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = text?.let { { Text(it) } },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.binding_label_confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.binding_label_cancel)) }
        },
    )
}

/*
 * Compose content for cancelling a booking: a list of reasons to pick from with a confirm button,
 * and a free text field for more detail. CancellationOptions keeps the picked reason in its own
 * remembered state and passes it out only when the button is pressed. ComplementBottomSheet keeps
 * its own text and passes every edit out as it happens. Both fill the width on the theme
 * background.
 */
@file:JvmName("BookingCancellationSheets")

package sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import components.RoundButton
import theme.AppTheme

// The booking ticket's cancellation sheets.

/**
 * The reasons to cancel a booking: one is picked, and [confirmText]'s button hands it to
 * [onSelectOption] (nothing happens before a reason is picked).
 */
@Composable
fun CancellationOptions(
    modifier: Modifier = Modifier,
    options: List<CancellationReason>?,
    onSelectOption: (CancellationReason) -> Unit,
    title: String?,
    titleDescription: String?,
    confirmText: String?,
) {
    // The pick is keyed to options, so a new list object resets it to null and a reason from an
    // old list can never be confirmed.
    val selected = remember(options) { mutableStateOf<CancellationReason?>(null) }
    Column(
        modifier.fillMaxWidth().background(AppTheme.colors.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(titleDescription.orEmpty(), color = AppTheme.colors.titleText, fontSize = 14.sp)
        // A null options list draws no rows, so nothing can be picked and the button stays
        // disabled.
        options.orEmpty().forEach { reason ->
            Row(
                Modifier.fillMaxWidth().clickable { selected.value = reason },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection compares by identity, so only the exact object tapped is checked even
                // when two reasons are equal; the row and the radio button set the same state.
                RadioButton(selected = selected.value === reason, onClick = { selected.value = reason })
                Text(reason.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp)
            }
        }
        // The button is disabled until a reason is picked, and the let guard also skips the call
        // if the state is null.
        RoundButton(
            text = confirmText,
            onClick = { selected.value?.let(onSelectOption) },
            modifier = Modifier.fillMaxWidth(),
            enabled = selected.value != null,
        )
    }
}

/** A free text to go with the cancellation; each change goes to [onChange]. */
@Composable
fun ComplementBottomSheet(onChange: (String) -> Unit) {
    // The field's text lives here, not with the caller, so it starts empty each time the sheet
    // enters composition.
    val text = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(16.dp)) {
        Text("Conte mais sobre o motivo", color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(
            value = text.value,
            onValueChange = {
                text.value = it
                onChange(it)
            },
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        )
    }
}

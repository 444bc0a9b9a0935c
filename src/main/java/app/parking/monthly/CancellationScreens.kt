/*
 * The bottom sheet where a user explains a monthly parking cancellation, plus two list-item rows
 * that pass straight through to the insurance UI's title and text items. The sheet keeps the typed
 * text in its own state and hands it over only when the button is pressed.
 */
@file:JvmName("CancellationScreens")

package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.RoundButton
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The cancellation's "tell us more" sheet: [title], [message], a text field and [actionLabel],
 * which hands the text typed to [onConfirm].
 */
@Composable
fun ComplementBottomSheet(
    title: String? = "Conte mais sobre o motivo",
    message: String? = "Sua resposta nos ajuda a melhorar.",
    actionLabel: String? = "Enviar",
    onConfirm: (String) -> Unit = {},
) {
    // remember without keys keeps the typed text across recompositions, but the text starts empty
    // each time the sheet enters composition.
    val text = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(vertical = 16.dp)) {
        MonthlyTitle(title)
        MonthlyText(message)
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().height(120.dp).padding(horizontal = 16.dp),
            placeholder = { Text("Digite aqui", color = AppTheme.colors.placeholder) },
        )
        // A null actionLabel falls back to the same label the parameter's default gives, so
        // passing null explicitly still shows text on the button.
        RoundButton(
            text = actionLabel ?: "Enviar",
            onClick = { onConfirm(text.value) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}

/** A lazy list item that shows a title [label]. */
@Composable
fun titleItem(label: String, scope: LazyItemScope): Unit? {
    // This row returns whatever the insurance UI's titleItem returns for the same label and scope.
    return app.insurance.ui.titleItem(label, scope)
}

/** A lazy list item that shows a line of text [label]. */
@Composable
fun textItem(label: String, scope: LazyItemScope): Unit? {
    // This row returns whatever the insurance UI's textItem returns for the same label and scope.
    return app.insurance.ui.textItem(label, scope)
}

package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The content of a bottom sheet that asks for one text: [title] and [description] over a field
 * labelled [label]; what is typed is shown in the mask [placeholder] ('#' for each typed
 * character, as "(##) #####-####") when one is given, else hidden unless [normalMode]. The field
 * keeps at most [maxLength] characters and hands each edit to [onValueChange]. The button ([buttonText])
 * hands the text to [onTextChanged]; "Fechar" calls [onDismiss]. The field is emptied each time
 * the sheet opens. Java callers reach it as BottomSheetTextField_JBhKpdw.
 */
@Composable
@JvmName("BottomSheetTextField_JBhKpdw")
fun BottomSheetTextField(
    modalSheetState: ModalBottomSheetState,
    title: String = "",
    description: String = "",
    contentType: ContentType? = null,
    label: String = "",
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    normalMode: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    onTextChanged: (String) -> Unit,
    buttonText: String,
    onDismiss: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
) {
    var text by remember { mutableStateOf("") }
    LaunchedEffect(modalSheetState.isVisible) {
        if (modalSheetState.isVisible) text = ""
    }
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        if (title.isNotEmpty()) {
            Text(title, color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        if (description.isNotEmpty()) {
            Text(description, color = AppTheme.colors.textSecondary, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
        }
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it.take(maxLength)
                onValueChange(text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .semantics { if (contentType != null) this.contentType = contentType },
            label = if (label.isEmpty()) null else ({ Text(label) }),
            placeholder = if (placeholder.isEmpty()) null else ({ Text(placeholder) }),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            visualTransformation = when {
                placeholder.isNotEmpty() -> MaskTransformation(placeholder)
                normalMode -> VisualTransformation.None
                else -> PasswordVisualTransformation()
            },
            singleLine = maxLines <= 1,
            maxLines = maxOf(1, maxLines),
        )
        Button(
            onClick = { onTextChanged(text) },
            enabled = text.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary),
        ) {
            Text(buttonText, color = androidx.compose.ui.graphics.Color.White, fontWeight = FontWeight.Bold)
        }
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text("Fechar", color = AppTheme.colors.primary)
        }
    }
}

/** The balance help sheet: what the balance is and how it is used; its button hides the sheet. */
@Composable
fun BottomSheetHelpBalance(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        SheetTitleText("Seu saldo")
        SheetBodyText("O saldo são os créditos da sua conta: eles pagam o estacionamento e os outros serviços do app, e as recargas e estornos entram nele.")
        Button(
            onClick = { scope.launch { sheetState.hide() } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        ) { Text("Ok, entendi") }
    }
}

/** A bold title line of a sheet's list. */
@Composable
fun SheetTitleText(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A plain text line of a sheet's list. */
@Composable
fun SheetBodyText(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
    )
}

/** A lazy list item that shows a sheet's title (returns Unit? so Java slot lambdas can return it). */
@Composable
fun titleItem(text: String, scope: LazyItemScope): Unit? {
    SheetTitleText(text)
    return Unit
}

/** A lazy list item that shows a line of a sheet's text. */
@Composable
fun textItem(text: String, scope: LazyItemScope): Unit? {
    SheetBodyText(text)
    return Unit
}

/**
 * The content of a sheet confirming a deletion: [title], [message] and the button [actionLabel]
 * that hands [onConfirm] the action confirmed (its label), in the shape of ComplementBottomSheet's
 * (BottomSheetAdapter redraws both).
 */
@Composable
fun BottomSheetDelete(title: String, message: String, actionLabel: String, onConfirm: (String) -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp)) {
        SheetTitleText(title)
        SheetBodyText(message)
        Button(
            onClick = { onConfirm(actionLabel) },
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 24.dp).height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.error),
        ) {
            Text(actionLabel, color = androidx.compose.ui.graphics.Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

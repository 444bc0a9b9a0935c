@file:JvmName("OtpFieldComposables")

package app.ui.wrappers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A text field labelled [label] editing [textState], drawn as an error while [showError]; it takes
 * the focus through [focusRequester] when shown if [autoFocus].
 */
@Composable
fun FocusField(
    showError: Boolean,
    focusRequester: FocusRequester,
    enabled: Boolean,
    autoFocus: Boolean,
    textState: MutableState<String>,
    label: String,
) {
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).focusRequester(focusRequester),
        enabled = enabled,
        label = { Text(label) },
        isError = showError,
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = AppTheme.colors.cursor,
            focusedBorderColor = AppTheme.colors.primary,
            errorBorderColor = AppTheme.colors.error,
        ),
    )
    if (autoFocus) {
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
}

/** The field as one item of a lazy list (returns Unit? for the Java slot lambdas). */
@Composable
fun fieldItem(
    showError: Boolean,
    focusRequester: FocusRequester,
    enabled: Boolean,
    autoFocus: Boolean,
    textState: MutableState<String>,
    label: String,
    scope: LazyItemScope,
): Unit? {
    FocusField(showError, focusRequester, enabled, autoFocus, textState, label)
    return Unit
}

@file:JvmName("CustomComposables")

package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * A text field showing [value] (or [placeholder] while empty) in [fontSize]; each edit goes to
 * [onValueChange], cut to [maxLength] characters when one is given. Java callers reach it as
 * ComposeTextField_oyzilfk.
 */
@Composable
@JvmName("ComposeTextField_oyzilfk")
fun ComposeTextField(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    value: String,
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
    minLines: Int = 1,
    maxLines: Int = 1,
    maxLength: Int? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(if (maxLength != null) it.take(maxLength) else it) },
        modifier = modifier.fillMaxWidth(),
        textStyle = TextStyle(fontSize = fontSize, color = AppTheme.colors.textPrimary),
        placeholder = { Text(placeholder, fontSize = fontSize, color = AppTheme.colors.placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = maxOf(minLines, maxLines) <= 1,
        minLines = minLines,
        maxLines = maxOf(minLines, maxLines),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = AppTheme.colors.cursor,
            focusedBorderColor = AppTheme.colors.primary,
            unfocusedBorderColor = AppTheme.colors.border,
        ),
    )
}

/**
 * A search field (placeholder from the string resource [placeholderRes], "Buscar" without one);
 * each edit of the query goes to [onValueChange].
 */
@Composable
fun CustomSearchBar(modifier: Modifier = Modifier, onValueChange: (String) -> Unit, placeholderRes: Int? = null) {
    var query by remember { mutableStateOf("") }
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            onValueChange(it)
        },
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        placeholder = { Text(if (placeholderRes != null) stringResource(placeholderRes) else "Buscar", color = AppTheme.colors.placeholder) },
        singleLine = true,
        shape = RoundedCornerShape(24.dp),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = AppTheme.colors.cursor,
            focusedBorderColor = AppTheme.colors.primary,
            unfocusedBorderColor = AppTheme.colors.border,
        ),
    )
}

/** The text [label] of a button, in the row the button lays its content out in (returns Unit? so Java slot lambdas can return it). */
@Composable
fun buttonLabel(label: String, scope: RowScope): Unit? {
    Text(label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    return Unit
}

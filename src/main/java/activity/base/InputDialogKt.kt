/*
 * Shows a Compose dialog that asks for one line of text and passes it back through onConfirm,
 * together with the given type. The type only changes the wording. TYPEFORM hides the HTTPS
 * warning and labels the field as a typeform ID, and CLUBE labels it as a screen name. Any other
 * type, null included, labels it URL. Dismissing also calls onConfirm, with an empty string and a
 * null type, so the one callback covers both confirm and dismiss.
 */
package activity.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import theme.AppColors
import theme.AppTheme
import components.RoundButton

/**
 * Nothing here closes the dialog; it stays up for as long as the caller keeps this function in
 * composition.
 */
@Composable
fun InputDialogView(type: String? = null, initialValue: String? = null, onConfirm: (url: String, type: String?) -> Unit) {
    // The typed text lives in remembered state seeded once from initialValue, or empty when that
    // is null, so later changes to initialValue are not picked up while this stays composed.
    val text = remember { mutableStateOf(initialValue ?: "") }
    // The dismiss lambda is remembered per onConfirm instance. A back press or an outside tap
    // reports an empty text and a null type, whatever was typed.
    return Dialog(
        onDismissRequest = remember(onConfirm) { { onConfirm("", null) } }
    ) {
        Card (
                shape = RoundedCornerShape(20.dp),
                elevation = 0.dp
        ) {
            Column(
                    modifier = Modifier
                            .background(AppTheme.colors.background)
                            .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                Text(
                        text = "Confirmação",
                        fontSize = 18.sp,
                        color = AppTheme.colors.textPrimary
                )
                // The warning is only text; the typed value is not checked against HTTPS here.
                if (!(type == "TYPEFORM")) {
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(
                            text = "Atenção: apenas URLs com HTTPS",
                            fontSize = 12.sp,
                            color = AppColors.warning
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The change and clear lambdas are remembered without keys; they capture only the
                // remembered text state, which keeps its identity across recompositions.
                OutlinedTextField(
                        label = {
                            Text(
                                    text = if (type == "TYPEFORM") "ID typeform" else if (type == "CLUBE") "Tela (dashboard/details/success)" else "URL"
                            )
                        },
                        value = text.value,
                        onValueChange = remember {
                            { text.value = it }
                        },
                        trailingIcon = {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = "clear text",
                                modifier = Modifier.clickable(onClick = remember {
                                    {
                                        // Clearing only empties the field and does not call
                                        // onConfirm.
                                        text.value = ""
                                    }
                                }),
                                tint = AppTheme.colors.textPrimary
                            )
                        },
                        colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color.Transparent,
                                cursorColor = AppColors.accent,
                                focusedIndicatorColor = AppColors.accent,
                                unfocusedIndicatorColor = AppTheme.colors.outline,
                                focusedLabelColor = AppColors.accent,
                                unfocusedLabelColor = AppColors.accent
                        ),
                        textStyle = TextStyle(color = AppTheme.colors.textPrimary, fontSize = 14.sp, textDecoration = TextDecoration.None)
                )

                // The click lambda reads text.value at click time, so it sends the latest text,
                // empty included, even though it is remembered only on onConfirm and type.
                RoundButton(
                        text = "CONTINUAR",
                        onClick = remember(onConfirm, type) {
                            { onConfirm(text.value, type) }
                        },
                        type = "BRAND",
                        size = "MEDIUM",
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                )
            }
        }
    }
}

package components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.KeyboardVisibilityState

/**
 * The bottom button of the form screens, in the colour [drawableRes]. Without a [text] it shows
 * the current field's button text (KeyboardVisibilityState.buttonText); while the keyboard is up
 * it sits flat on it across the whole width.
 */
@Composable
fun FormButton(
    text: String?,
    @ColorRes drawableRes: Int,
    textColor: Color,
    onButtonClick: () -> Unit,
) {
    val keyboardOpen = KeyboardVisibilityState.keyboardVisible.value
    Button(
        onClick = onButtonClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(if (keyboardOpen) 0.dp else 20.dp)
            .height(52.dp),
        shape = RoundedCornerShape(if (keyboardOpen) 0.dp else 26.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(drawableRes),
            contentColor = textColor,
        ),
    ) {
        Text(text = text ?: KeyboardVisibilityState.buttonText.value, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

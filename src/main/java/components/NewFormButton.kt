/*
 * Draws a full-width form button that changes shape with the keyboard. While the keyboard is open
 * it is flat and runs edge to edge; otherwise it is rounded with a 20 dp margin. Its colour comes
 * from a colour resource id and its text is white. When disabled, the theme's divider and
 * secondary text colours replace them.
 */
package components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Box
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
import theme.AppTheme

/**
 * The form's bottom button in [backgroundColor]. While the keyboard is open it sits flat against
 * it across the whole width; otherwise it is a rounded button with margins.
 */
@Composable
fun NewFormButton(
    modifier: Modifier = Modifier,
    text: String,
    @ColorRes backgroundColor: Int,
    isKeyboardOpen: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The caller's modifier goes on the wrapping Box. It places the button, while the button's own
    // width, padding and height stay fixed.
    Box(modifier = modifier.fillMaxWidth()) {
        // The height is 52 dp in both states. The 26 dp corner radius is half of that, so the
        // rounded form has fully round ends.
        Button(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (isKeyboardOpen) 0.dp else 20.dp)
                .height(52.dp),
            shape = if (isKeyboardOpen) RoundedCornerShape(0.dp) else RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(backgroundColor),
                contentColor = Color.White,
                disabledBackgroundColor = AppTheme.colors.divider,
                disabledContentColor = AppTheme.colors.textSecondary,
            ),
        ) {
            Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

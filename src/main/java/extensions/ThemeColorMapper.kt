package extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.dashboard.Image

/** Turns the server's theme colours (hex text for light and dark) into Compose colours. */
object ThemeColorMapper {

    /** The colour of [color] for the current theme; null when it is missing or isn't a colour. */
    fun resolveColor(color: ThemeColor, isDark: Boolean): Color? {
        val hex = (if (isDark) color.dark else color.light) ?: return null
        return try {
            Color(android.graphics.Color.parseColor(hex))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The tint of [image] for the current theme, when it has one. */
    fun resolveTint(image: Image, isDark: Boolean): Color? = image.tint?.let { resolveColor(it, isDark) }
}

/** Makes an item of a list or a card react to a tap. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

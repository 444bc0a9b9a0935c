package compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent as setComposeContent
import androidx.compose.runtime.Composable

/** Sets a screen's Compose content (the Java screens hand in their composable lambda). */
object ActivityComposeHelper {

    @JvmStatic
    fun setContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        activity.setComposeContent(null, content)
    }
}

package compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent as setComposeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** Sets a screen's Compose content (the Java screens hand in their composable lambda). */
object ActivityComposeHelper {

    @JvmStatic
    fun setContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        activity.setComposeContent(null, content)
    }

    /** The same for the Java screens, which build their content as a ComposableLambda. */
    @JvmStatic
    @JvmName("setContent")
    @Suppress("UNCHECKED_CAST")
    fun setLambdaContent(activity: ComponentActivity, content: ComposableLambda) {
        setContent(activity, content as @Composable () -> Unit)
    }
}

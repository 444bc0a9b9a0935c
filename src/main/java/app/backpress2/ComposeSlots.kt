package app.backpress2

import androidx.compose.runtime.Composable

// Composable lambda singletons of this package's screens that ComposeLambdaDispatcher 1 and 2 run
// (their own contents are not in the sources; nothing builds those dispatcher cases). Unit? for the
// Java dispatcher, which keeps the result.

object BuyBlockedListener {
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit
}

object PlaceholderItems {
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit
}

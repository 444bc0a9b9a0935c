package app.backpress2

import androidx.compose.runtime.Composable

/** ComposeLambdaDispatcher 3's body (its own contents are not in the sources); Unit? for the dispatcher. */
@Composable
fun content(): Unit? = Unit

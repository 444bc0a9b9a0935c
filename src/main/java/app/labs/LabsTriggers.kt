package app.labs

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A named event of the developer settings: [send] hands the value to whoever collects [events]
 * at that moment (the screen that shows the toast, opens the store, goes back…); with nobody
 * collecting, the value is dropped.
 */
class Trigger<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 1)

    val events: SharedFlow<T> = flow.asSharedFlow()

    fun send(value: T) {
        flow.tryEmit(value)
    }
}

/** The value of a trigger that carries nothing. */
object NoData

/** How a developer toast looks. */
enum class ToastType { BRAND_SECONDARY, SUCCESS, WARNING, ERROR }

/** A toast the developer settings ask for: its text, look and optional call-to-action. */
data class ToastData(
    val body: String,
    val type: ToastType,
    val action: (() -> Unit)? = null,
)

val DEV_SEND_TOAST_TRIGGER = Trigger<ToastData>()
val CREATE_NOTIFICATION_CHANNEL_EVENT_TRIGGER = Trigger<NoData>()
val NOTIFICATION_CHANNEL_EVENT_TRIGGER = Trigger<NoData>()
val OPEN_PLAY_STORE_TRIGGER = Trigger<NoData>()
val SNACK_BAR_TRIGGER = Trigger<NoData>()
val CHUCKER_NOTIFICATION_TRIGGER = Trigger<NoData>()
val BACK_TRIGGER = Trigger<NoData>()

package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.events.FetchOrderEvent

/**
 * Holds the state of the valet entries of a parking statement (handed to their item content) and
 * of the valet screen: the order it follows, the request for it sent last, whether the screen still
 * polls, and the valet screen to go back to.
 */
class EstaparPayValetViewModel : ViewModel() {

    @JvmField
    val screenState: MutableState<ValetStatus?> = mutableStateOf(null)

    /** While true, the valet screen asks for [parkingOrder] again every second. */
    @JvmField
    val isRunning: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val parkingOrder: MutableState<ParkingOrder?> = mutableStateOf(null)

    @JvmField
    val fetchOrderEvent: MutableState<FetchOrderEvent?> = mutableStateOf(null)
}

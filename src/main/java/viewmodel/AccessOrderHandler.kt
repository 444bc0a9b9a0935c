package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The parking access checkout: the vehicle type bought for, the pre-checkout, the balances chosen
 * (one a vehicle type, with its quantity) and the order. A change of quantity asks the screen for
 * a new pre-checkout through [checkoutEvent].
 */
class AccessOrderHandler : ViewModel() {

    val vehicleType = MutableStateFlow<String?>(null)

    val preCheckout = MutableStateFlow<ParkingAccessPreCheckout?>(null)

    val vehicleBalances = MutableStateFlow<List<ParkingAccessBalance>?>(null)

    val mutableOrder = MutableStateFlow<ParkingAccessOrder?>(null)
    val order: StateFlow<ParkingAccessOrder?> = mutableOrder.asStateFlow()

    private val mutableCheckoutEvent = MutableLiveData<Unit>()
    val checkoutEvent: LiveData<Unit> = mutableCheckoutEvent

    /** Sets the [quantity] (at least 1) of the balance of [vehicleType] and asks for a new pre-checkout. */
    fun changeQuantity(vehicleType: String?, quantity: Int) {
        vehicleBalances.value = vehicleBalances.value?.map {
            if (it.vehicleType == vehicleType) it.copy(quantity = quantity.coerceAtLeast(1)) else it
        }
        this.vehicleType.value = vehicleType
        mutableCheckoutEvent.value = Unit
    }
}

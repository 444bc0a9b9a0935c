package app.checkout

import app.core5.LoadState
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * The toll tag order screens' state: the vehicles chosen (at most four), the form, the step shown
 * and whether it may go on, what is loading, and the server's answers kept for the screens.
 */
data class TagState(
    val vehicles: List<Vehicle>,
    val vehicleOrder: List<Vehicle>,
    val formState: FormState,
    val step: CheckoutStep,
    val loadState: LoadState,
    val isStepValid: Boolean,
    val vehicle: Vehicle? = null,
    val availableVehicles: List<Vehicle>? = null,
    val lastAddresses: List<LastAddressesDelivered>? = null,
    val finish: TagOrderFinish? = null,
    val taxCheckout: TaxCheckout? = null,
    val disputeUploadUrl: TagDisputeUploadUrl? = null,
)

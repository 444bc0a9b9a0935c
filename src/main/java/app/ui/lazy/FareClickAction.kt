package app.ui.lazy

import androidx.compose.runtime.MutableState
import app.ui.BrazilianState
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion

/**
 * A tapped row of the vehicle sheets, by [kind]: 5 a state, 6 a model version, 7 a vehicle type.
 * The row's key (the state's UF, the version, the type) goes to [selected], the row to [onSelect].
 */
class FareClickAction(private val selected: Any?, private val item: Any?, private val kind: Int, private val onSelect: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selected as MutableState<String?>).value = when (kind) {
            5 -> (item as BrazilianState).uf
            6 -> (item as VehicleVersion).version
            else -> (item as VehicleType).vehicleType
        }
        (onSelect as (Any?) -> Unit).invoke(item)
    }
}

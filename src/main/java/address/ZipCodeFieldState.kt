package address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.parking.monthly.ForwardingLambda
import br.com.dormerix.zonaazul.model.UserAddress

/**
 * The state of a zip code (CEP) field (tag.ActionHandler 10 handles its input): the typed
 * [zipCode], the [address] found for it, and whether it shows an error. [onFieldChanged] hears each
 * change with the field's name; [searchZipCode] hands a full zip code to the form's [lookup], which
 * puts the address it finds in [address].
 */
class ZipCodeFieldState(
    @JvmField val onFieldChanged: ForwardingLambda?,
    private val lookup: (String) -> Unit,
) {
    @JvmField
    val zipCode: MutableState<String> = mutableStateOf("")

    @JvmField
    val address: MutableState<UserAddress?> = mutableStateOf(null)

    @JvmField
    val isError: MutableState<Boolean> = mutableStateOf(false)

    fun setErrorState(error: Boolean) {
        isError.value = error
    }

    fun searchZipCode(zipCode: String) = lookup(zipCode)
}

package parkingmonthlyform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The monthly plan's invoice address, as typed; a legal person adds the municipal tax number. */
data class AddressFormState(
    val zipCode: String? = null,
    val street: String? = null,
    val number: Long? = null,
    val complement: String? = null,
    val neighborhood: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val isLegalPerson: Boolean? = null,
    val municipalTaxNumber: String? = null,
) {
    /** Zip code (8 digits), street, number, neighbourhood, city and state, and for a legal person the tax number. */
    fun isComplete(): Boolean =
        zipCode?.length == 8 && !street.isNullOrBlank() && number != null && !neighborhood.isNullOrBlank() &&
            !city.isNullOrBlank() && !stateCode.isNullOrBlank() &&
            (isLegalPerson != true || !municipalTaxNumber.isNullOrBlank())
}

/** Holds the invoice address form of the monthly-parking checkout. */
class FormViewModel : ViewModel() {

    val state: MutableState<AddressFormState> = mutableStateOf(AddressFormState())

    val isEnabled: State<Boolean> = derivedStateOf { state.value.isComplete() }

    /** The zip code field: keeps its digits, at most 8. */
    fun onTextChanged(text: String) {
        state.value = state.value.copy(zipCode = text.filter { it.isDigit() }.take(8))
    }

    fun updateForm(isLegalPerson: Boolean, municipalTaxNumber: String) {
        state.value = state.value.copy(isLegalPerson = isLegalPerson, municipalTaxNumber = municipalTaxNumber)
    }

    companion object {
        /**
         * Sets the form's fields from the arguments; a field whose bit (1 for the zip code … 256 for
         * the tax number) is set in [keep] keeps its value.
         */
        @JvmStatic
        fun updateFields(
            viewModel: FormViewModel,
            zipCode: String?,
            street: String?,
            number: Long?,
            complement: String?,
            neighborhood: String?,
            city: String?,
            stateCode: String?,
            isLegalPerson: Boolean?,
            municipalTaxNumber: String?,
            keep: Int,
        ) {
            val s = viewModel.state.value
            fun <T> pick(bit: Int, current: T, given: T): T = if (keep and bit != 0) current else given
            viewModel.state.value = AddressFormState(
                pick(1, s.zipCode, zipCode),
                pick(2, s.street, street),
                pick(4, s.number, number),
                pick(8, s.complement, complement),
                pick(16, s.neighborhood, neighborhood),
                pick(32, s.city, city),
                pick(64, s.stateCode, stateCode),
                pick(128, s.isLegalPerson, isLegalPerson),
                pick(256, s.municipalTaxNumber, municipalTaxNumber),
            )
        }
    }
}

package br.com.dormerix.zonaazul.activity.vehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import fields.BrandField
import fields.VehicleFormField
import fields.VehicleTypeField
import fields.YearField

/** What the register form holds, as the user typed or picked it. */
data class VehiclePlateForm(
    val plate: String = "",
    val type: String = "",
    val brand: String = "",
    val year: String = "",
    /** "true" when the vehicle is insured. */
    val insurance: String = ""
)

/** The register screen's state: its form. */
data class VehicleRegisterState(val plate: VehiclePlateForm = VehiclePlateForm())

/** The vehicle register form (VehicleRegisterActivity): each field's text. */
class VehicleRegisterViewModel : ViewModel() {

    val state: MutableState<VehicleRegisterState> = mutableStateOf(VehicleRegisterState())

    fun updateField(text: String, field: VehicleFormField) {
        val form = state.value.plate
        state.value = VehicleRegisterState(
            when (field) {
                BrandField -> form.copy(brand = text)
                YearField -> form.copy(year = text)
                VehicleTypeField -> form.copy(type = text)
                // A field of another form (the edit screen's) leaves this one as it is.
                else -> form
            }
        )
    }

    fun updatePlate(text: String) {
        state.value = VehicleRegisterState(state.value.plate.copy(plate = text.uppercase().filter { it.isLetterOrDigit() }.take(7)))
    }

    fun updateInsurance(insured: Boolean) {
        state.value = VehicleRegisterState(state.value.plate.copy(insurance = insured.toString()))
    }

    /** Plate, type, brand and year are all there. */
    val isComplete: Boolean
        get() = state.value.plate.let { it.plate.length == 7 && it.type.isNotEmpty() && it.brand.isNotEmpty() && it.year.isNotEmpty() }
}

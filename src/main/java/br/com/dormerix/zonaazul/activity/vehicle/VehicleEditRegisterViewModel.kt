package br.com.dormerix.zonaazul.activity.vehicle

import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import fields.BrandField
import fields.VehicleFormField
import fields.VehicleTypeField
import fields.YearField
import formfield.VersionField
import formfield.VersionIdField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import vehicleform.VehicleForm
import vehicleform.VehicleFormState

/** The vehicle edit form (VehicleEditRegisterActivity): its fields and whether they can be saved. */
class VehicleEditRegisterViewModel : ViewModel() {

    val state: MutableStateFlow<VehicleFormState> = MutableStateFlow(VehicleFormState())

    /** Fills the form with [vehicle], the one being edited. */
    fun load(vehicle: Vehicle?) {
        val form = VehicleForm.of(vehicle)
        state.update { it.copy(form = form, isValid = validate(form), vehicle = vehicle) }
    }

    fun updateField(text: String, field: VehicleFormField) {
        updateForm {
            when (field) {
                BrandField -> it.copy(brand = text)
                YearField -> it.copy(year = text)
                VehicleTypeField -> it.copy(type = text)
                VersionField -> it.copy(version = text)
                VersionIdField -> it.copy(versionId = text)
                else -> it
            }
        }
    }

    /** The state (UF) the vehicle is licensed in. */
    fun updateText(text: String) = updateForm { it.copy(state = text.uppercase().take(2)) }

    fun updateRenavam(text: String) = updateForm { it.copy(renavam = text.filter(Char::isDigit).take(RENAVAM_LENGTH)) }

    fun setSaving(saving: Boolean) = state.update { it.copy(isSaving = saving) }

    /** Type, brand and year are there; a RENAVAM and a state, when given, are whole. */
    fun validate(form: VehicleForm): Boolean =
        form.type.isNotEmpty() && form.brand.isNotEmpty() && form.year.isNotEmpty() &&
            (form.renavam.isEmpty() || form.renavam.length == RENAVAM_LENGTH) &&
            (form.state.isEmpty() || form.state.length == 2)

    /** The form's fields as the vehicle update sends them. */
    fun body(): VehicleBody {
        val form = state.value.form
        val vehicle = state.value.vehicle
        return VehicleBody(
            form.renavam, form.state, vehicle?.ownersDocument, form.year.toIntOrNull(), form.brand, vehicle?.brandId,
            form.model, vehicle?.modelId, form.version, form.versionId, form.type, form.plate,
        ).apply { fuelTypes = form.fuelTypes }
    }

    private fun updateForm(change: (VehicleForm) -> VehicleForm) = state.update {
        val form = change(it.form)
        it.copy(form = form, isValid = validate(form))
    }

    companion object {
        private const val RENAVAM_LENGTH = 11
    }
}

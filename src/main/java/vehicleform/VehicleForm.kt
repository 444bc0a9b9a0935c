package vehicleform

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType

/** The vehicle edit form (VehicleEditRegisterActivity): each field as the user typed or picked it. */
data class VehicleForm(
    val plate: String = "",
    /** The VehicleType.vehicleType ("CAR"). */
    val type: String = "",
    val brand: String = "",
    val model: String = "",
    /** The model year, as "2019". */
    val year: String = "",
    /** The FuelType.type of each fuel the vehicle takes. */
    val fuelTypes: List<String> = emptyList(),
    val version: String = "",
    val versionId: String = "",
    /** The UF the vehicle is licensed in ("SP"). */
    val state: String = "",
    val renavam: String = "",
) {
    companion object {
        /** The form as [vehicle] holds it. */
        @JvmStatic
        fun of(vehicle: Vehicle?): VehicleForm = VehicleForm(
            vehicle?.registrationPlate.orEmpty(), vehicle?.type.orEmpty(), vehicle?.brand.orEmpty(),
            vehicle?.model.orEmpty(), vehicle?.year?.toString().orEmpty(),
            vehicle?.fuelTypes?.mapNotNull { it.type }.orEmpty(), vehicle?.version.orEmpty(),
            vehicle?.versionId.orEmpty(), vehicle?.state.orEmpty(), vehicle?.renavam.orEmpty(),
        )

        /**
         * A copy of [form] in which each field whose bit (bit 0 stands for [form] itself, bit 1 the plate,
         * ..., bit 10 the RENAVAM) is set in [keep] stays as it is and each other one takes the value given.
         */
        @JvmStatic
        fun copyWith(
            form: VehicleForm, plate: String?, type: String?, brand: String?, model: String?, year: String?,
            fuelTypes: List<*>?, version: String?, versionId: String?, state: String?, renavam: String?, keep: Int,
        ): VehicleForm {
            fun kept(field: Int) = keep and (1 shl (field + 1)) != 0
            return VehicleForm(
                if (kept(0)) form.plate else plate.orEmpty(),
                if (kept(1)) form.type else type.orEmpty(),
                if (kept(2)) form.brand else brand.orEmpty(),
                if (kept(3)) form.model else model.orEmpty(),
                if (kept(4)) form.year else year.orEmpty(),
                if (kept(5)) form.fuelTypes else fuelTypes.orEmpty().map { it.toString() },
                if (kept(6)) form.version else version.orEmpty(),
                if (kept(7)) form.versionId else versionId.orEmpty(),
                if (kept(8)) form.state else state.orEmpty(),
                if (kept(9)) form.renavam else renavam.orEmpty(),
            )
        }
    }
}

/**
 * The edit screen's state: the [form], whether it can be saved ([isValid]), whether the save is
 * under way ([isSaving]), the [vehicle] being edited and the choices its sheets offer.
 */
data class VehicleFormState(
    val form: VehicleForm = VehicleForm(),
    val isValid: Boolean = false,
    val isSaving: Boolean = false,
    val vehicle: Vehicle? = null,
    val types: List<VehicleType>? = null,
    val years: List<Int>? = null,
) {
    companion object {
        /**
         * A copy of [state] in which each field whose bit (bit 0 the form, ..., bit 5 the years) is
         * set in [keep] stays as it is and each other one takes the value given for it.
         */
        @JvmStatic
        fun copyWith(
            state: VehicleFormState, form: VehicleForm?, isValid: Boolean?, isSaving: Boolean?, vehicle: Vehicle?,
            types: List<VehicleType>?, years: List<Int>?, keep: Int,
        ): VehicleFormState {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return VehicleFormState(
                if (kept(0)) state.form else form ?: VehicleForm(),
                if (kept(1)) state.isValid else isValid == true,
                if (kept(2)) state.isSaving else isSaving == true,
                if (kept(3)) state.vehicle else vehicle,
                if (kept(4)) state.types else types,
                if (kept(5)) state.years else years,
            )
        }
    }
}

package fields

/** A field of a vehicle form (register or edit): the key its form view model keeps the field's text under. */
interface VehicleFormField

/** The vehicle's brand and model, as "Fiat Uno". */
object BrandField : VehicleFormField

/** The vehicle's model year, as "2019". */
object YearField : VehicleFormField

/** The vehicle's type, as its VehicleType.vehicleType ("CAR"). */
object VehicleTypeField : VehicleFormField

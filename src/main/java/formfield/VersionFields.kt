package formfield

import fields.VehicleFormField

/** The vehicle's version as its name reads ("Extreme 4x4 Tdi V6"), from the edit form's version sheet. */
object VersionField : VehicleFormField

/** The catalogue id of the same version (VehicleVersion.versionId), written together with [VersionField]. */
object VersionIdField : VehicleFormField

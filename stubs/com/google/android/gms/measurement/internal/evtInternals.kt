// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.measurement.internal

import services.AnalyticsComponent

/** The measurement service of the dynamite module; [a] is its analytics component. */
class AppMeasurementDynamiteService {
    @JvmField var a: AnalyticsComponent? = null
}

// Stand-in for library internals that no served package holds under these names (the ad measurement
// service that registers attribution URIs); only the members the first commit calls. Ad services are
// not rebuilt here: nothing is registered.
package measurement

import android.net.Uri
import kotlin.coroutines.Continuation

/** The measurement service's holder. */
class MeasurementViewModel(@JvmField val service: MeasurementService = MeasurementService())

/** Registers an attribution URI; [process] answers Unit at once, since no measurement service runs here. */
class MeasurementService {
    fun process(uri: Uri?, completion: Continuation<*>): Any? = Unit
}

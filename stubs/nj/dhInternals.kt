// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package nj

import android.util.Log

/** The analytics component whose monitor [e] reports configuration problems. */
class o_2(@JvmField val e: Monitor) {
    class Monitor {
        fun F0(name: String?, message: String) {
            Log.w("GAv4", message + ": " + name)
        }
    }

    companion object {
        /** Fails when the component was not created. */
        @JvmStatic
        fun c(component: Any?) {
            if (component == null) throw IllegalStateException("Analytics service not created/initialized")
        }
    }
}

/** The analytics settings an XML configuration produces. */
interface y_2

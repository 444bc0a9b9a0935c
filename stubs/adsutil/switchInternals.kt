// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package adsutil

import android.util.Log
import java.util.HashMap

interface CustomEvaluator {
    fun evaluate(name: String?, params: HashMap<*, *>?): Any?
}

interface EvaluatorHost {
    val evaluatorProxy: CustomEvaluator
}

object AdLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("Ads", message)
    }
}

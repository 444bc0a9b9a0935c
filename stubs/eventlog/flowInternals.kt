// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package eventlog

import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

/**
 * The app events logger of the ads SDK (not here): each event is written to the log under [TAG]
 * as the service would receive it.
 */
class EventLogger {
    fun logEvent(parameters: Bundle?, name: String) {
        Log.i(TAG, "$name $parameters")
    }

    fun logValueEvent(name: String, value: Double, parameters: Bundle?) {
        Log.i(TAG, "$name $value $parameters")
    }

    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, implicit: Boolean) {
        Log.i(TAG, "purchase $amount $currency $parameters")
    }

    companion object {
        const val TAG = "AppEventsLogger"
    }
}

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.screens

import androidx.lifecycle.LiveData

/**
 * A LiveData collected as a flow: [host] is the collection, whose store is the LiveData observed. Its
 * observer is removed on the main thread when the collection ends (DispatchRunnable's last kind).
 */
class FuelingCheckoutScreenKt(private val collection: Host) {
    fun host(): Host = collection

    class Host(private val data: LiveData<Any?>) {
        fun store(): LiveData<Any?> = data
    }
}

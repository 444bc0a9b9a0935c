// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core3

/** A network request on its way: its delivery state and trace markers. */
class CoroutineBlockOwner {
    @JvmField var delivered = false
    @JvmField val markers = ArrayList<String>()

    fun markDelivered() {
        delivered = true
    }

    fun addMarker(marker: String) {
        markers.add(marker)
    }
}

/** A parsed response to a request. */
class ResponsePayload(@JvmField val result: Any?)

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package handlers

import camera.Payload

/** Handles a payload. */
interface PayloadHandler {
    fun handle(payload: Payload)
}

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package uj

/** A result holder that a status is set on. */
class g_2 {
    var status: com.google.android.gms.common.api.Status? = null

    fun V(status: com.google.android.gms.common.api.Status) {
        this.status = status
    }
}

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package suppliers

interface SupplierFunction {
    fun supply(): Any?
}

class SuppliedPayload(@JvmField val supplier: SupplierFunction?, @JvmField val checker: analytics.AuthChecker?)

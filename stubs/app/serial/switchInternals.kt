// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.serial

import kotlinx.serialization.KSerializer

/** The serializer of a triple: one serializer for each of its three values. */
class TripleElementsSerializer(
    @JvmField val firstSerializer: KSerializer<*>,
    @JvmField val secondSerializer: KSerializer<*>,
    @JvmField val thirdSerializer: KSerializer<*>,
)

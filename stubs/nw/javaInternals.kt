// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package nw

/** A decoded ASN.1 value. */
open class Constants

/** A constructed (nested) encoding of an ASN.1 value. */
open class ConstructedEncoding(@JvmField val value: Constants?) : Constants()

/** A primitive encoding of an ASN.1 value. */
open class PrimitiveEncoding(@JvmField val value: Constants?) : Constants()

/** A constructed value read as an array (a sequence of its elements). */
class AsnArrayWrapper(value: Constants?) : ConstructedEncoding(value)

/** A constructed value with a definite length; -1 until it is known. */
class DefiniteLengthRecord(value: Constants?) : ConstructedEncoding(value) {
    @JvmField var length: Int = -1
}

/** A constructed value with an indefinite length. */
class IndefiniteLengthRecord(value: Constants?) : ConstructedEncoding(value) {
    @JvmField var length: Int = -1
}

/** The content of a tagged object; [decode] hands back the value it holds. */
class AsnObject(@JvmField val value: Constants) {
    fun decode(): Constants = value
}

/**
 * A tagged ASN.1 object: its tag class (64 application, 128 context, 192 private), how it was
 * tagged ([explicitness]: 1 explicit, 2 implicit, 3 declared implicit, 4 parsed implicit) and its
 * [content]; [variant] tells how a declared-implicit content is read (0 array, 1 indefinite, else definite).
 */
class TaggedObjectRecord(
    @JvmField val tagClass: Int,
    @JvmField val explicitness: Int,
    @JvmField val variant: Int,
    @JvmField val content: AsnObject,
) {
    fun isImplicit(): Boolean = explicitness != 1
}

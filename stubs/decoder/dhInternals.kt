// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package decoder

/** A decoder input buffer; [flags] holds its buffer flags (4: end of stream). */
class DecoderBuffer {
    @JvmField var flags = 0
}

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package options

/** The options of a remote request. */
class OptionSpec(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int, @JvmField val enabled: Boolean)

/** The options as sent. */
class OptionsParcel(@JvmField val spec: OptionSpec, @JvmField var flagged: Boolean)

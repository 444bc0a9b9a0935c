// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package source

/** Names one period of the media being played. */
class PeriodKey(@JvmField val id: Any?)

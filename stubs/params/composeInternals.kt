// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package params

/** Where a URL argument comes from. */
interface ParameterSource

/** An argument marked as a path segment. */
class PathParameterSource : ParameterSource

/** Where an argument is put in a URL. */
enum class ParameterLocation { PATH, QUERY }

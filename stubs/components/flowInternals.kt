// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package components

import resources.ResourceKeys
import services.Component

/** A component registered under a resource key with its flags. */
class ComponentWithArgs(val key: ResourceKeys, val flags: Int) : Component

// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package config

/** A lazily set configuration value. */
class HashConfig {
    @JvmField var value: Any? = null
}

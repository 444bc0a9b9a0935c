// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bt

/** A request's timeout setting as the socket-timeout message reads it: [timeout] in ms (null: none set). */
open class ConfigEntry(@JvmField val timeout: Long? = null)

/** The timeout settings a request is sent with when it sets none of its own. */
object ConfigKeys {
    @JvmField
    val ANDROID_CONFIG = RequestConfig()
}

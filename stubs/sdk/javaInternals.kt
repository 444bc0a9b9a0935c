// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package sdk

/** The SDK's settings; there is no SDK here, so crash reporting is off. */
object SdkConfig {
    @JvmStatic
    fun isReportingEnabled(): Boolean = false
}

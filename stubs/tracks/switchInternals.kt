// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tracks

/** Track selection settings of a media player. */
open class TrackParameters

class TrackParametersBuilder(val parameters: TrackParameters) {
    fun clearOverrides(trackType: Int): TrackParametersBuilder = this
    fun setTypeDisabled(trackType: Int, disabled: Boolean): TrackParametersBuilder = this
    fun clearPreferredLanguages(): TrackParametersBuilder = this
    fun clearPreferredRoles(): TrackParametersBuilder = this
    fun resetSelectionFlags(): TrackParametersBuilder = this
    fun build(): TrackParameters = parameters
}

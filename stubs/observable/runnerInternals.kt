// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package observable

import androidx.lifecycle.LiveData

/** A source whose values come from [liveData]. */
class LiveDataSource(@JvmField val liveData: LiveData<*>)

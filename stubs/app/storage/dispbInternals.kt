// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** A key-value store kept in a preferences data store. */
class PreferencesStorage {
    @JvmField
    val dataStore = PreferencesDataStore()
}

/** The store's snapshots as a flow; this stand-in stores nothing, so the flow is empty. */
class PreferencesDataStore {
    val data: Flow<StoredPreferences> = emptyFlow()
}

/** One snapshot of the stored values. */
class StoredPreferences {
    fun asMap(): Map<Any, Any> = emptyMap()
}

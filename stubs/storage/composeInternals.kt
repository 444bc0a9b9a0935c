// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package storage

/** The event store: its database and clock. */
class StoreImportResult(
    private val database: android.database.sqlite.SQLiteDatabase,
    val clock: com.google.android.datatransport.runtime.time.Clock,
) {
    fun openDatabase(): android.database.sqlite.SQLiteDatabase = database

    fun query(function: helpers.CoroutineHelper): Any? = throw UnsupportedOperationException("library internal")
}

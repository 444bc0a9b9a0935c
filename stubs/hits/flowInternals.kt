// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package hits

import android.database.sqlite.SQLiteDatabase
import android.util.Log

/** The tag manager's store of hits waiting to be sent; the tag manager is not here, so it holds none. */
class BookingAvailabilityItems {
    fun deleteHits(hitIds: Array<String>) {}

    /** The store's database, or null when it can't be opened (here: always). */
    fun openDatabase(errorMessage: String): SQLiteDatabase? = null
}

/** The tag manager's log. */
object ImageSheetClick {
    @JvmStatic
    fun verbose(message: String) {
        Log.v("GoogleTagManager", message)
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w("GoogleTagManager", message)
    }
}

/** One hit's dispatch: its id and when it was first sent (0: not yet). */
class RetrieveMessageClickListener(val hitId: Long, val firstDispatchTime: Long)

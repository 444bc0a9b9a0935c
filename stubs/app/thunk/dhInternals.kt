// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.thunk

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/** A database helper for [name], handed to the framework's SQLite helper. */
class DatabaseConfig(
    context: Context, name: String, callback: SupportSQLiteOpenHelper.Callback, useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
        .noBackupDirectory(useNoBackupDirectory).allowDataLossOnRecovery(allowDataLossOnRecovery).build()
)

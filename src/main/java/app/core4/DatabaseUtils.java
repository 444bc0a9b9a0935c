/*
 * Reads SQLite's changes() count, the rows touched by the last completed INSERT, UPDATE or DELETE
 * on this connection, and closes the statement on every path.
 */
package app.core4;

import database.BinaryReader;
import database.QueryDatabase;
import kotlin.jdk7.AutoCloseableKt;

public abstract class DatabaseUtils {
    public static final int countChanges(QueryDatabase queryDatabase) {
        queryDatabase.getClass();
        BinaryReader statement = queryDatabase.prepare("SELECT changes()");
        long changes;
        try {
            // If stepping or reading fails, the statement is closed with that error passed to
            // closeFinally and the error is rethrown. On success the long result is narrowed to
            // int.
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        return (int) changes;
    }
}

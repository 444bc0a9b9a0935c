package app.core5;

import app.core4.DatabaseOpener;

/**
 * Callback that receives a single {@link DatabaseOpener} value.
 */
@FunctionalInterface
public interface ResultCallback {
    /**
     * Receives the DatabaseOpener value. With a single method, this interface can be implemented
     * by a lambda.
     */
    void onResult(DatabaseOpener info);
}

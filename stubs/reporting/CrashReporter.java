package reporting;

import android.util.Log;

/**
 * Stand-in for the crash reporting service (not part of the app, and not served here): the
 * exceptions the app records are written to the log with the tag "CrashReporter" instead of
 * being sent.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Records a handled exception. */
    public void recordException(Throwable throwable) {
        Log.w("CrashReporter", "Non-fatal exception recorded", throwable);
    }
}

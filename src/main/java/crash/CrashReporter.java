package crash;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service (a hosted service that is not rebuilt here): the
 * errors the app hands it are written to Logcat under the tag "CrashReporter".
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** A caught error that the app recovered from. */
    public void logException(Throwable error) {
        Log.w(TAG, "caught", error);
    }

    /** An unexpected state the app reports. */
    public void report(Throwable error) {
        Log.e(TAG, "reported", error);
    }
}

/*
 * Wraps android.util.Log so that tags are shortened on older platforms and each message is
 * filtered by level. Every method truncates the tag first, then asks shouldLog whether the
 * priority passes, and only then calls the matching Log method.
 */
package app.core4;

import android.os.Build;
import android.util.Log;

public abstract class TaggedLog {

    /**
     * Lowest priority that is always logged. 3 is Log.DEBUG, so debug and above pass by default;
     * raising the value leaves lower levels to the per-tag isLoggable check.
     */
    public static int logLevel = 3;

    public static void debug(String str, String str2) {
        str = truncateTag(str);
        if (shouldLog(3, str)) {
            Log.d(str, str2);
        }
    }

    public static boolean shouldLog(int i, String str) {
        // A message passes if its priority is at least logLevel, or if the platform reports the
        // tag loggable at that priority. For example, with logLevel 5 a debug call (3) still logs
        // when isLoggable says yes.
        return logLevel <= i || Log.isLoggable(str, i);
    }

    public static boolean isDebugEnabled(String str) {
        return shouldLog(3, truncateTag(str));
    }

    public static void info(String str, String str2) {
        str = truncateTag(str);
        if (shouldLog(4, str)) {
            Log.i(str, str2);
        }
    }

    public static void debugWithThrowable(String str, String str2, Throwable th) {
        str = truncateTag(str);
        if (shouldLog(3, str)) {
            Log.d(str, str2, th);
        }
    }

    public static void warn(String str, String str2) {
        str = truncateTag(str);
        if (shouldLog(5, str)) {
            Log.w(str, str2);
        }
    }

    public static void warnWithThrowable(String str, String str2, Throwable th) {
        str = truncateTag(str);
        if (shouldLog(5, str)) {
            Log.w(str, str2, th);
        }
    }

    public static void error(String str, String str2) {
        str = truncateTag(str);
        if (shouldLog(6, str)) {
            Log.e(str, str2);
        }
    }

    public static void errorWithThrowable(String str, String str2, Throwable th) {
        str = truncateTag(str);
        if (shouldLog(6, str)) {
            Log.e(str, str2, th);
        }
    }

    // Up to API 25 log tags may not be longer than 23 characters.
    public static String truncateTag(String str) {
        if (Build.VERSION.SDK_INT > 25 || 23 >= str.length()) {
            return str;
        }
        // A 30-character tag on API 25 keeps only its first 23 characters.
        return str.substring(0, 23);
    }
}

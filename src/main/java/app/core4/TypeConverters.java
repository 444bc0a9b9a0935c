/*
 * Static converters, each passing a raw column value (an int code or a byte array) straight to
 * WorkManager's WorkTypeConverters and returning its result unchanged.
 */
package app.core4;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.Set;

/**
 * The work table's column values as WorkManager's types, read the way WorkManager stores them
 * (its own converters do the reading).
 */
public final class TypeConverters {

    private TypeConverters() {
    }

    /**
     * The int is the state code that WorkManager stored in the work row.
     */
    public static WorkInfo.State toWorkState(int value) {
        return WorkTypeConverters.intToState(value);
    }

    public static BackoffPolicy toBackoffPolicy(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static OutOfQuotaPolicy toOutOfQuotaPolicy(int value) {
        return WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    public static NetworkType toNetworkType(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    /**
     * The result is typed Object, so callers must cast it to use it as a request.
     */
    public static Object toNetworkRequest(byte[] value) {
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(value);
    }

    /**
     * Decodes the stored bytes into the work's set of content-URI triggers.
     */
    public static Set<Constraints.ContentUriTrigger> toContentUriTriggers(byte[] value) {
        return WorkTypeConverters.byteArrayToSetOfTriggers(value);
    }
}

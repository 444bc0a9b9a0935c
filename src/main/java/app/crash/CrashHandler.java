/*
 * Reports a throwable only while the static enabled flag is set, remembering the given object in a
 * weak set and sending the report only if the SDK allows reporting.
 */
package app.crash;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import feature.ClickLambda;

import instrument.CrashReporter;
import instrument.ExceptionLogger;

import sdk.SdkConfig;

public abstract class CrashHandler {

    public static boolean enabled = false;


    /**
     * Weak keys let remembered objects be collected once nothing else refers to them.
     */
    public static final Set retainedObjects =
            Collections.newSetFromMap(new WeakHashMap<>());

    public static void report(Throwable throwable, Object obj) {

        // A null object throws even while reporting is disabled.
        Objects.requireNonNull(obj);

        if (!enabled) {
            return;
        }

        retainedObjects.add(obj);

        if (SdkConfig.isReportingEnabled()) {
            ExceptionLogger.log(throwable);
            CrashReporter.create(throwable, ClickLambda.CrashShield)
                    .send();
        }
    }
}

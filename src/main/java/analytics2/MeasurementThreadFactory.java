/*
 * Creates each measurement thread as a MeasurementThread, named from a prefix and a counter that
 * all factory instances share.
 */
package analytics2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import booking.compose.BundleUtils;

/**
 * ThreadFactory used for the measurement threads.
 */
public final class MeasurementThreadFactory implements ThreadFactory {

    public static final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        // The static atomic counter gives each new thread a distinct number, starting at 1.
        String name = BundleUtils.concat("measurement-", threadCount.incrementAndGet());
        return new MeasurementThread(runnable, name);
    }
}

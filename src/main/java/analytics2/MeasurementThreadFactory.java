package analytics2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import routing.AppLinkRouter;

/**
 * ThreadFactory used for the measurement threads.
 */
public final class MeasurementThreadFactory implements ThreadFactory {

    /**
     * This counter is shared by all factories, so thread numbers never repeat in the process and
     * start at 1.
     */
    public static final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = AppLinkRouter.concat(threadCount.incrementAndGet(), "measurement-");
        return new MeasurementThread(runnable, name);
    }
}

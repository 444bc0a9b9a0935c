package analytics2;

import android.os.Process;

/**
 * Measurement thread that runs at background priority.
 */
public final class MeasurementThread extends Thread {
    @Override
    public final void run() {
        // 10 is THREAD_PRIORITY_BACKGROUND. It is set inside run so that it applies to the new
        // thread, not to its creator.
        Process.setThreadPriority(10);
        super.run();
    }

    public MeasurementThread(Runnable target, String name) {
        super(target, name);
    }
}

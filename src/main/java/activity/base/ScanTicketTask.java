/*
 * Runnable for the ticket scanning screen that either clears its scanLocked flag (mode 0) or
 * resumes scanning (any other mode).
 */
package activity.base;

import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity;

public final class ScanTicketTask implements Runnable {
    public final int mode;
    public final EstaparPayScanTicketActivity activity;

    /**
     * The mode picks the branch in run and stays fixed for the life of the task.
     */
    public ScanTicketTask(EstaparPayScanTicketActivity estaparPayScanTicketActivity, int i) {
        this.mode = i;
        this.activity = estaparPayScanTicketActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        EstaparPayScanTicketActivity estaparPayScanTicketActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = EstaparPayScanTicketActivity.$stable;
                // Only the flag changes here; resumeScanning is reached through the other mode.
                estaparPayScanTicketActivity.scanLocked.set(false);
                return;
            default:
                int i6 = EstaparPayScanTicketActivity.$stable;
                estaparPayScanTicketActivity.resumeScanning();
                return;
        }
    }
}

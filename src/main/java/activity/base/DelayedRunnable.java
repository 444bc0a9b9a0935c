package activity.base;

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;

/**
 * The activation detail screen's delayed and UI-thread steps, by kind: 0 requests the activation
 * of the vehicle just picked (its progress is already shown), 1 shows the bottom bar with the
 * repark and stop buttons (10 s after a fresh activation that can be stopped), 2 hides and 3 shows
 * the loading indicator.
 */
public final class DelayedRunnable implements Runnable {
    public final ActivationDetailActivity activity;
    public final int kind;

    public DelayedRunnable(ActivationDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.loadData(false);
                break;
            case 1:
                activity.setBottomBarVisible(true);
                break;
            case 2:
                activity.hideLoading();
                break;
            default:
                activity.showLoading();
                break;
        }
    }
}

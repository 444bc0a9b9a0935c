package ui;

import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;

/**
 * Steps run a moment after a change of the vehicle detail screen, by kind: 0 once a new model is
 * chosen, its years are offered.
 */
public final class DelayedFinish implements Runnable {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;

    public DelayedFinish(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && !activity.isFinishing()) {
            activity.loadYears();
        }
    }
}

package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;

import kotlin.jvm.functions.Function2;

/**
 * Composable content of one screen, chosen by kind and composed through the screen's public entry.
 * Kind 2 is the parking cancellation success toolbar, 22 the car equity FAQ toolbar, and any other
 * kind the balance dashboard screen (28). The receiver must be the matching activity.
 */
public final class e_2 implements Function2 {
    public final Object receiver;
    public final int kind;

    public e_2(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = ((Integer) changed).intValue();
        switch (this.kind) {
            case 2:
                return ParkingMonthlyCancellationSuccessActivity.toolBarContent((ParkingMonthlyCancellationSuccessActivity) this.receiver, (Composer) composer, i);
            case 22:
                return CarEquityFaqActivity.renderToolbar((CarEquityFaqActivity) this.receiver, (Composer) composer, i);
            default:
                return BalanceDashboardActivity.invokeScreen((BalanceDashboardActivity) this.receiver, (Composer) composer, i);
        }
    }
}

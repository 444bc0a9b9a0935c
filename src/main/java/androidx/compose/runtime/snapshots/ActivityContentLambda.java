package androidx.compose.runtime.snapshots;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;

import kotlin.jvm.functions.Function2;

/**
 * The app's composable content over (Composer, changed flags) for one activity, chosen by kind:
 * 2 the cancellation success tool bar, 22 the car equity FAQ tool bar, 28 (and any other kind)
 * the balance dashboard screen. a must be the activity its kind casts to.
 */
public final class ActivityContentLambda implements Function2 {
    public final Object a;
    public final int b;

    public ActivityContentLambda(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (this.b) {
            case 2:
                return ParkingMonthlyCancellationSuccessActivity.toolBarContent((ParkingMonthlyCancellationSuccessActivity) this.a, composer, changed);
            case 22:
                return CarEquityFaqActivity.renderToolbar((CarEquityFaqActivity) this.a, composer, changed);
            default:
                return BalanceDashboardActivity.invokeScreen((BalanceDashboardActivity) this.a, composer, changed);
        }
    }
}

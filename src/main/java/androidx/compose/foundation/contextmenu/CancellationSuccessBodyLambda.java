package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;

import kotlin.jvm.functions.Function3;

/**
 * The app's scaffold body over (PaddingValues, Composer, changed flags), chosen by kind. The app
 * builds only kind 2: the cancellation success screen, b its CancellationStatus and c the activity.
 */
public final class CancellationSuccessBodyLambda implements Function3 {
    public final int a;
    public final Object b;
    public final Object c;

    public CancellationSuccessBodyLambda(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ParkingMonthlyCancellationSuccessActivity.screenContent((CancellationStatus) this.b,
                (ParkingMonthlyCancellationSuccessActivity) this.c, (PaddingValues) obj, (Composer) obj2,
                ((Integer) obj3).intValue());
    }
}

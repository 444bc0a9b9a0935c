/*
 * A Function0 whose result is chosen by the index fixed at construction. Indexes 0 through 25
 * return the matching BuildConfig.provideValueN result. Index 26 to 28, and every other value
 * including negatives and anything above 28, reads one static ComposableLambda field and returns
 * Unit instead of the lambda. Reading a non-constant static field initializes its holder class on
 * first access.
 */
package app.config;

import androidx.compose.runtime.internal.ComposableLambda;

import app.parking.monthly.CancellationSuccessComposables;
import app.parking.monthly.DashboardComposables;
import app.parking.monthly.MonthlyComposables;
import app.parking.monthly.MonthlyParkingSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int index;

    public ValueSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        // The index is not range-checked; any value without its own case falls through to default.
        switch (i) {
            case 0:
                return BuildConfig.provideValue0();
            case 1:
                return BuildConfig.provideValue1();
            case 2:
                return BuildConfig.provideValue2();
            case 3:
                return BuildConfig.provideValue3();
            case 4:
                return BuildConfig.provideValue4();
            case 5:
                return BuildConfig.provideValue5();
            case 6:
                return BuildConfig.provideValue6();
            case 7:
                return BuildConfig.provideValue7();
            case 8:
                return BuildConfig.provideValue8();
            case 9:
                return BuildConfig.provideValue9();
            case 10:
                return BuildConfig.provideValue10();
            case 11:
                return BuildConfig.provideValue11();
            case 12:
                return BuildConfig.provideValue12();
            case 13:
                return BuildConfig.provideValue13();
            case 14:
                return BuildConfig.provideValue14();
            case 15:
                return BuildConfig.provideValue15();
            case 16:
                return BuildConfig.provideValue16();
            case 17:
                return BuildConfig.provideValue17();
            case 18:
                return BuildConfig.provideValue18();
            case 19:
                return BuildConfig.provideValue19();
            case 20:
                return BuildConfig.provideValue20();
            case 21:
                return BuildConfig.provideValue21();
            case 22:
                return BuildConfig.provideValue22();
            case 23:
                return BuildConfig.provideValue23();
            case 24:
                return BuildConfig.provideValue24();
            case 25:
                return BuildConfig.provideValue25();
            case 26:
                // The field value is not returned; the read initializes
                // CancellationSuccessComposables if it has not been yet, and the caller gets Unit.
                ComposableLambda composableLambda = CancellationSuccessComposables.toolbarLambda;
                return unit;
            case 27:
                ComposableLambda composableLambda2 = MonthlyParkingSingletons.contentLambda;
                return unit;
            case 28:
                ComposableLambda composableLambda3 = MonthlyComposables.paymentHistoryLabel;
                return unit;
            // Index 29 and every out-of-range index end here, reading
            // DashboardComposables.titleBarLambda.
            default:
                ComposableLambda composableLambda4 = DashboardComposables.titleBarLambda;
                return unit;
        }
    }
}

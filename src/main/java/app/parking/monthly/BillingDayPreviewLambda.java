/*
 * Wraps nine preview composables of ParkingMonthlyBillingDayActivity behind one Function2, and the
 * variant given at construction picks which preview runs. invoke ignores its second argument and
 * replays the changed flags captured when the object was built. It always returns Unit, so it fits
 * anywhere Compose expects a (Composer, Int) callback that re-runs a preview.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDayPreviewLambda implements Function2 {
    public final int variant;
    public final ParkingMonthlyBillingDayActivity activity;
    /**
     * Flags captured from the composable call that built this object. They are replayed on every
     * invoke instead of being read from the caller's int argument.
     */
    public final int changed;

    public BillingDayPreviewLambda(ParkingMonthlyBillingDayActivity activity, int changed, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        ParkingMonthlyBillingDayActivity activity = this.activity;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                // Setting the lowest bit before updateChangedFlags marks the call as a forced
                // re-run, so the preview executes instead of being skipped as unchanged. Every
                // case below uses this same expression.
                activity.BillingInfoItemPositivePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                activity.BillingItemsDarkPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                activity.BillingDayItemUnselectedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                activity.BillingItemsNewStructurePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 4:
                activity.BillingInfoItemTotalPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 5:
                activity.BillingInfoItemDefaultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 6:
                activity.BillingDayItemSelectedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 7:
                activity.BillingInfoItemNegativePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Any variant outside 0 to 7, negatives included, renders the complex items preview.
            default:
                activity.BillingItemsComplexPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
